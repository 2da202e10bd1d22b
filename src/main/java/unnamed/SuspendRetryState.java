/*
 * Continuation frame for a suspending routine in RemotePaths. On resumption it stores the result,
 * sets the sign bit of labelState, and passes itself back into runSuspended along with null.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendRetryState extends ContinuationResult {
    public RemoteFileSystem session;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object savedInput;
    public int labelState;

    public SuspendRetryState(final Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.savedInput = result;
        this.labelState |= Integer.MIN_VALUE;
        return RemotePaths.runSuspended(null, this);
    }
}
