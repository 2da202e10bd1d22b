package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ColorValues {
    /** Color equality on the packed value. */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
    public static final long BLACK = 0xff000000L << 32;
}
