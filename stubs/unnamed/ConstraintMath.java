package unnamed;

/**
 * Stand-in for Compose UI's Constraints as BoxWithConstraints hands them to its content: the
 * stand-in packs only the maximum width (low 32 bits) and height (high 32 bits) in pixels;
 * Integer.MAX_VALUE means unbounded.
 */
public final class ConstraintMath {
    /** The packed constraints, where a layout body is handed them as an object. */
    public final long packed, value;

    public ConstraintMath(long packed) {
        this.packed = packed;
        this.value = packed;
    }

    /** Kotlin's copy with defaults (mask): only the maxima are packed, so a defaulted maximum height (bit 3) keeps constraints. */
    public static long copy(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return (mask & 8) != 0 ? constraints : of(maxWidth(constraints), maxHeight);
    }

    /**
     * Only the maxima are stored; Compose's Constraints packs minimum and maximum for both axes
     * into its long, with another bit layout.
     */
    public static long of(int maxWidth, int maxHeight) {
        return ((long) maxHeight << 32) | (maxWidth & 0xffffffffL);
    }

    public static int maxWidth(long constraints) {
        return (int) constraints;
    }

    public static int getMaxWidth(long constraints) {
        return maxWidth(constraints);
    }

    /** Minimum width and height: only maxima are packed, so they are 0. */
    public static int getMinWidth(long constraints) {
        return 0;
    }

    public static int getMinHeight(long constraints) {
        return 0;
    }

    public static int getMaxHeight(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != Integer.MAX_VALUE;
    }
}
