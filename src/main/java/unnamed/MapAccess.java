/*
 * Reads an entry that must exist: a missing key throws NoSuchElementException instead of returning
 * null.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Renamed Map.getValue of the Kotlin standard library (MapsKt), key first. */
public final class MapAccess {
    private MapAccess() {
    }

    public static <K, V> V getValue(K key, Map<K, ? extends V> map) {
        return MapsKt.getValue(map, key);
    }
}
