/*
 * Keeps the suspended state of owner.fling. On resume it records the result, sets label's high
 * bit, and calls fling again with a null first argument and itself.
 */
package unnamed;

public final class FlingContinuation extends ContinuationResult {
    public Object result;
    public int label;
    public final FlingHandler owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fling(null, this);
    }

    public FlingContinuation(FlingHandler owner, ContinuationHandle completion) {
        super(completion);
        this.owner = owner;
    }
}
