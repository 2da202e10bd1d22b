package unnamed;

/**
 * Path command: a reflective quadratic Bézier ending at (x, y).
 */
public final class ReflectiveQuadTo extends QuadCommand {
    public final float x;

    public final float y;

    /**
     * @param x the x of the end point
     * @param y the y of the end point
     */
    public ReflectiveQuadTo(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ReflectiveQuadTo))
            return false;
        ReflectiveQuadTo other = (ReflectiveQuadTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Float.hashCode.
        if (Float.compare(x, other.x) != 0)
            return false;
        return Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * hash(x) + hash(y).
        int i = Float.hashCode(x);
        i *= 31;
        i += Float.hashCode(y);
        return i;
    }

    @Override
    public String toString() {
        return "ReflectiveQuadTo(x="
        + x
        + ", y="
        + y
        + ')';
    }
}
