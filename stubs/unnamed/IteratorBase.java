package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Stands in for the Kotlin standard library's RestrictedSuspendLambda (the base of a sequence
 * builder's lambda class) as the compiled iterator bodies use it: create with the completion
 * first, invokeSuspend(result); resuming is RestrictedFrame's. Java, so that subclasses may
 * declare create's completion nullable or not.
 */
public abstract class IteratorBase extends RestrictedFrame {
    public final int arity;

    public IteratorBase(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }
}
