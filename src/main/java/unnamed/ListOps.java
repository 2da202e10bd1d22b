/*
 * Forwards to Kotlin's collection functions for Java callers; plusElement returns a new list with
 * the item added at the end and leaves the input unchanged.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Renamed list helpers of the Kotlin standard library (CollectionsKt). */
public final class ListOps {
    private ListOps() {
    }

    public static <T> List<T> plusElement(Collection<? extends T> list, T item) {
        return CollectionsKt.plus(list, item);
    }

    public static <T> T firstElement(List<? extends T> list) {
        // An empty list makes first throw NoSuchElementException; firstOrNull in ListUtils returns
        // null instead.
        return CollectionsKt.first(list);
    }
}
