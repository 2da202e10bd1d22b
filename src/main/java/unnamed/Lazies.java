/*
 * Creates kotlin.Lazy values for a given thread-safety mode and initializer; the initializer runs
 * on the first read of the value, not here.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Hands the model enums' lazy serializers on to kotlin.LazyKt. */
public final class Lazies {
    private Lazies() {
    }

    public static <T> kotlin.Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
