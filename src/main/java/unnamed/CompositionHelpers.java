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

    /** CompositionLocalProvider with one value around the content. */
    public static void provide(ProvidedValue value, ComposableContent content, Composer composer, int changed) {
        provideAll(new ProvidedValue[]{value}, content, composer, changed);
    }

    /** CompositionLocalProvider: the values hold for the content. */
    public static void provideAll(ProvidedValue[] values, ComposableContent content, Composer composer, int changed) {
        ((ComposerImpl) composer).startProviders(values);
        content.invoke(composer, (changed >> 3) & 14);
        ((ComposerImpl) composer).endProviders();
    }
}
