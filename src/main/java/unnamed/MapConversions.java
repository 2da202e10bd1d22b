/*
 * Turns a map into a list of key-value pairs in the map's iteration order; an empty map gives an
 * empty list.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Renamed Map.toList of the Kotlin standard library (MapsKt). */
public final class MapConversions {
    private MapConversions() {
    }

    public static <K, V> List<Pair<K, V>> toPairList(Map<? extends K, ? extends V> map) {
        return MapsKt.toList(map);
    }
}
