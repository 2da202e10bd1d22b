package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Renamed list plus of the Kotlin standard library (CollectionsKt). */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> List<T> append(Collection<? extends T> list, T item) {
        return CollectionsKt.plus(list, item);
    }
}
