package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationResult {
    public SessionTask task;
    public ChannelWriter writer;
    public PendingItem pendingItem;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return KindSupport.runSession(null, null, null, this);
    }
}
