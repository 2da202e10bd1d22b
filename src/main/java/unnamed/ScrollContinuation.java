package unnamed;

public final class ScrollContinuation extends ContinuationResult {
    public Object result;
    public int label;
    public final ScrollHandler owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells scroll that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scroll(null, null, this);
    }

    public ScrollContinuation(ScrollHandler owner, ContinuationResult completion) {
        super(completion);
        this.owner = owner;
    }
}
