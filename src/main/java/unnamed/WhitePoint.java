package unnamed;

/**
 * A white point given by its x and y chromaticity coordinates.
 */
public final class WhitePoint {
    /**
     * The x coordinate of the white point.
     */
    public final float x;
    /**
     * The y coordinate of the white point.
     */
    public final float y;

    /**
     * Creates a white point with the specified x and y coordinates.
     */
    public WhitePoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Computes the XYZ tristimulus values of this white point with Y = 1.
     *
     * @return A new array of 3 floats containing XYZ values
     */
    public float[] toXyz() {
        // y must be nonzero, because the result is scaled so that Y is 1. For example, x 0.25 and
        // y 0.5 give [0.5, 1, 0.5].
        final float x = this.x;
        final float y = this.y;
        return new float[]{x / y, 1.0f, (1.0f - x - y) / y};
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof WhitePoint)) return false;

        final WhitePoint that = (WhitePoint) o;

        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches hashCode's use of floatToIntBits.
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        return result;
    }

    @Override
    public String toString() {
        return "WhitePoint(x=" + x + ", y=" + y + ')';
    }
}
