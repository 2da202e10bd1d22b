/*
 * Builds a map from pairs, with a later pair replacing an earlier one that has the same key. get
 * returns null both for a missing key and for a key mapped to null.
 */
package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Renamed map helpers of the Kotlin standard library (MapsKt); get takes the key first. */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    public static <K, V> V get(K key, Map<K, ? extends V> map) {
        return map.get(key);
    }
}
