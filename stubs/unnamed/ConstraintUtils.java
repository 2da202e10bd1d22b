package unnamed;

/** Stand-in for Compose UI's Constraints.offset on the packed maxima of {@link ConstraintMath}. */
public final class ConstraintUtils {
    private ConstraintUtils() {
    }

    /** The constraints with the maxima reduced by horizontal and vertical pixels, not below 0. */
    public static long offset(int horizontal, int vertical, long constraints) {
        return ConstraintMath.of(Math.max(0, ConstraintMath.maxWidth(constraints) - horizontal), Math.max(0, (int) (constraints >>> 32) - vertical));
    }
}
