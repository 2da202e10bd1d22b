/*
 * Carries the state of SuspendSource.call across a suspension (the label, a saved long and the
 * last result) and re-enters call with this same object when resumed.
 */
package unnamed;

public final class SourceResumeContinuation extends ContinuationResult {
    public int labelState;
    public long savedLong;
    public final SuspendSource flow;
    public Object savedValue;

    public SourceResumeContinuation(SuspendSource s, ContinuationResult continuationResult) {
        super(continuationResult);
        this.flow = s;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedValue = result;
        // Sets the sign bit of labelState before re-entering call with this frame.
        this.labelState |= Integer.MIN_VALUE;
        SuspendSource s = this.flow;
        // Call receives zeros; savedLong and savedValue hold the carried state.
        return s.call(0L, 0L, this);
    }
}
