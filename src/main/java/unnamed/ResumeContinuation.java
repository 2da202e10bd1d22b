package unnamed;

public final class ResumeContinuation extends ContinuationResult {
    public ValueEmitter emitter;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells awaitCompletion that this is a resumption, not a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return ComposeUtils.awaitCompletion(null, null, this);
    }

    public ResumeContinuation(ContinuationHandle completion) {
        super(completion);
    }
}
