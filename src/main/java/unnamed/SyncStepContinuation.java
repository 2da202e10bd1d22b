package unnamed;

import kotlin.coroutines.Continuation;

public final class SyncStepContinuation extends ContinuationResult {
    public RemoteFileSystem fileSystem;
    public FileEntry entry;
    public SyncPlan plan;
    public ComposableContent onStep;
    public TransferState transfer;
    public DataBlock block;
    public int index;
    public Object result;
    public int label;
    public final Uninitialized owner;

    public SyncStepContinuation(Uninitialized owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the top bit of label and leaves the lower 31
        // bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSteps(null, null, null, null, null, this);
    }
}
