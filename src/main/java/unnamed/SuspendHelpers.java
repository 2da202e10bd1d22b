/*
 * Java-callable entry points into Kotlin's close-with-cause handling and its coroutineScope
 * builder.
 */
package unnamed;

import java.io.Closeable;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/** Renamed helpers of the Kotlin standard library (the end of Closeable.use) and kotlinx.coroutines (coroutineScope). */
public final class SuspendHelpers {
    private SuspendHelpers() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Closes the closeable; when cause is non-null, a failure from close is added to cause as
        // suppressed instead of replacing it.
        CloseableKt.closeFinally(closeable, cause);
    }

    public static Object coroutineScope(Function2 block, Continuation continuation) {
        // Runs the block in a child scope; like any suspend call made from Java, it may return the
        // suspended marker instead of a result.
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
