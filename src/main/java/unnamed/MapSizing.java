/*
 * Gives a HashMap capacity that holds expectedSize entries without resizing at load factor 0.75,
 * so 12 gives 17.
 */
package unnamed;

import kotlin.collections.MapsKt;

/** Renamed map capacity helper of the Kotlin standard library (MapsKt). */
public final class MapSizing {
    private MapSizing() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
