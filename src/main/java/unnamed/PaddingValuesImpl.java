/*
 * Holds four direction-relative padding amounts and rejects negative ones at construction. It
 * turns start and end into left and right for a given layout direction. Equality compares all four
 * values through Dps.equal, and toString formats each through Dps.format.
 */
package unnamed;

public final class PaddingValuesImpl implements PaddingSpec {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // The non-short-circuit & tests all four values. A NaN also fails, since NaN >= 0 is
        // false. The fields are already assigned when Preconditions.illegalArgument runs.
        if (((start >= 0.0f) & (top >= 0.0f) & (end >= 0.0f) & (bottom >= 0.0f)) != true) {
            Preconditions.illegalArgument("Padding must be non-negative");
        }
    }

    @Override
    public final float getBottom() {
        return this.bottom;
    }

    @Override
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // Left is start only for Ltr, and any other direction takes end; calculateRightPadding
        // mirrors this.
        return layoutDirection == LayoutDirection.Ltr ? this.start : this.end;
    }

    @Override
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? this.end : this.start;
    }

    @Override
    public final float getTop() {
        return this.top;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PaddingValuesImpl) {
            PaddingValuesImpl paddingValuesImpl = (PaddingValuesImpl) obj;
            if (Dps.equal(this.start, paddingValuesImpl.start) && Dps.equal(this.top, paddingValuesImpl.top) && Dps.equal(this.end, paddingValuesImpl.end) && Dps.equal(this.bottom, paddingValuesImpl.bottom)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds start, then top and end through Numbers.mixHash with multiplier 31, and adds
        // bottom's hash last.
        return Float.hashCode(this.bottom) + Numbers.mixHash(this.end, Numbers.mixHash(this.top, Float.hashCode(this.start) * 31, 31), 31);
    }

    public final String toString() {
        return "PaddingValues(start=" + Dps.format(this.start) + ", top=" + Dps.format(this.top) + ", end=" + Dps.format(this.end) + ", bottom=" + Dps.format(this.bottom) + ")";
    }
}
