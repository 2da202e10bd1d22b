package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Hands a compiled result (a value, or the standard library's failure object) on as it is; the
 * standard library's Result is an inline class that Kotlin code would box.
 */
public final class RawResults {
    private RawResults() {
    }

    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }

    public static void resume(Continuation<Object> continuation, Object result) {
        continuation.resumeWith(result);
    }
}
