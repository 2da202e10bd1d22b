package unnamed;

import kotlin.ranges.RangesKt;

/** Renamed range helpers of the Kotlin standard library (RangesKt). */
public final class Ranges {
    private Ranges() {
    }

    /** A text range packed as start (high 32 bits) and end (low 32 bits). */
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
