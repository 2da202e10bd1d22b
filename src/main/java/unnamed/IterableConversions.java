/*
 * Gives Java callers Kotlin's toSet as a static method, returning the set that CollectionsKt.toSet
 * builds.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Renamed toSet of the Kotlin standard library (CollectionsKt). */
public final class IterableConversions {
    private IterableConversions() {
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
