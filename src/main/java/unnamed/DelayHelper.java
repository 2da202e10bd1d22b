package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** Renamed helpers of the Kotlin standard library (Result.throwOnFailure) and kotlinx.coroutines (delay). */
public final class DelayHelper {
    private DelayHelper() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object delay(long millis, Continuation continuation) {
        return DelayKt.delay(millis, continuation);
    }
}
