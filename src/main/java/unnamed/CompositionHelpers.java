package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/**
 * Renamed closeFinally of the Kotlin standard library (the end of Closeable.use). Compose's
 * members are added by their owner.
 */
public final class CompositionHelpers {
    private CompositionHelpers() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
