/*
 * Continuation frame for SuspendOwner. When resumed, it saves the result, sets the high bit of
 * resumeState, and returns whatever owner.resume gives when handed this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationResult {
    public Object savedResult;
    public int resumeState;
    public final SuspendOwner owner;

    public SuspendStateMachine(final SuspendOwner instance, final ContinuationResult continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.savedResult = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
