/*
 * Static Java entry points that pass a Kotlin Result value to the standard library's failure
 * check.
 */
package unnamed;

import kotlin.ResultKt;

/** Renamed Result.throwOnFailure of the Kotlin standard library (ResultKt). */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Does exactly what throwOnFailure does: a failed result throws its exception, and a success
     * returns.
     */
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
