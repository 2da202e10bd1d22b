package unnamed;

import kotlin.ranges.RangesKt;

/** Renamed range helpers of the Kotlin standard library (RangesKt). */
public final class Ranges {
    private Ranges() {
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
