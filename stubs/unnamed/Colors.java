package unnamed;

/**
 * Stand-in for Compose UI's Color packing: a colour is a long holding the sRGB ARGB int in its
 * high 32 bits; 16 means unspecified.
 */
public final class Colors {
    public static final long UNSPECIFIED = 16L;

    private Colors() {
    }

    /** The packed colour of an ARGB int. */
    public static final long black = color(0xff000000);

    /** The vector icons' default fill. */
    public static final long iconColor = black;

    public static long color(int argb) {
        return ((long) argb) << 32;
    }

    public static int argb(long color) {
        return (int) (color >>> 32);
    }

    /**
     * Unlike Compose, where 0L is Color.Transparent and counts as specified, 0L counts as
     * unspecified here.
     */
    public static boolean isSpecified(long color) {
        return color != UNSPECIFIED && color != 0L;
    }
}
