/*
 * A coroutine continuation that saves its resume value, sets the sign bit of label (for example 1
 * becomes 0x80000001), and calls FlowFactory.awaitDuration again with itself.
 */
package unnamed;

public final class ResultContinuation extends ContinuationResult {
    public TickSource source;
    public TickState state;
    public Object result;
    public int label;

    public ResultContinuation(ContinuationLink continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowFactory.awaitDuration(null, 0L, this);
    }
}
