/*
 * Converts sizes by a fixed font scale: convertTo divides and convertFrom multiplies, so each
 * undoes the other up to float rounding.
 */
package unnamed;

public final class LinearFontScaleConverter implements FloatConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float convertTo(float f) {
        // Example: with fontScale 2, convertTo(28) gives 14 and convertFrom(14) gives 28; a scale
        // of 0 gives infinity or NaN instead of an exception.
        float val = f / this.fontScale;
        return val;
    }

    @Override
    public final float convertFrom(float f) {
        float val = f * this.fontScale;
        return val;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter converter = (LinearFontScaleConverter) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode below.
        int cmp = Float.compare(this.fontScale, converter.fontScale);
        return cmp == 0;
    }

    @Override
    public final int hashCode() {
        float f = this.fontScale;
        return Float.hashCode(f);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinearFontScaleConverter(fontScale=");
        sb.append(this.fontScale);
        sb.append(')');
        return sb.toString();
    }
}
