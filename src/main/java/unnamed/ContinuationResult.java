package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Renamed copy of the Kotlin standard library's ContinuationImpl: the frame of a compiled suspend
 * function, resumed through invokeSuspend.
 */
public abstract class ContinuationResult extends ContinuationImpl {

    public ContinuationResult(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
