package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Renamed closeFinally of the Kotlin standard library (the end of Closeable.use). */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
