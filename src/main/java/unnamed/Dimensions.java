package unnamed;

public final class Dimensions {
    public final float width;
    public final float height;

    public Dimensions(float width, float height) {
        super();
        this.width = width;
        this.height = height;
    }

    /**
     * Equality and hashCode both depend on width and height, so equal instances always hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof Dimensions)) {
            return false;
        }
        if (!DpMath.equalValues(0.0f, 0.0f)) {
            return false;
        }
        if (!DpMath.equalValues(0.0f, 0.0f)) {
            return false;
        }
        if (!DpMath.equalValues(0.0f, 0.0f)) {
            return false;
        }
        // Widths are compared with DpMath.equalValues rather than ==.
        if (!DpMath.equalValues(width, ((Dimensions) other).width)) {
            return false;
        }
        if (!DpMath.equalValues(height, ((Dimensions) other).height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fixed zero terms into the seed with multiplier 31, then width, then adds height.
        int result = HashHelpers.hashFloat(0.0f, HashHelpers.hashFloat(0.0f, Float.hashCode(0.0f) * 31, 31), 31);
        result = HashHelpers.hashFloat(width, result, 31);
        return Float.hashCode(height) + result;
    }
}
