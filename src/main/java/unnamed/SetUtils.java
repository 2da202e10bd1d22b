/*
 * Static Java access to Kotlin set building: setOf drops duplicates and keeps first-seen order;
 * append returns a new set, leaving the given one unchanged.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Renamed set helpers of the Kotlin standard library (SetsKt). */
public final class SetUtils {
    private SetUtils() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        return SetsKt.setOf(items);
    }

    public static <T> Set<T> append(Set<? extends T> set, T item) {
        return SetsKt.plus(set, item);
    }
}
