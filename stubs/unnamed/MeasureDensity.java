package unnamed;

import java.util.Map;

/**
 * Stand-in for Compose's Density and MeasureScope members of a layout scope, under the names
 * DelegatingDensity forwards: density 1 and font scale 1, as LayoutScope's stand-in measures;
 * sp values are packed like TextUnit (type 1 in the high half, float bits in the low half).
 */
public interface MeasureDensity {
    default float getDensity() {
        return 1f;
    }

    default float getFontScale() {
        return 1f;
    }

    /** Whether this is a lookahead pass; the stand-in has none. */
    default boolean isCompact() {
        return false;
    }

    default float intToDp(int px) {
        return px / getDensity();
    }

    default float toDpFromSize(long sp) {
        // Only the low float bits are read, so any unit type passes; Compose's toDp on a TextUnit
        // fails unless the type is sp.
        return Float.intBitsToFloat((int) sp) * getFontScale();
    }

    default float dpToPx(float dp) {
        return dp * getDensity();
    }

    default float toSpFromSize(long sp) {
        return dpToPx(toDpFromSize(sp));
    }

    default float dpToSp(float px) {
        return px / getDensity();
    }

    default long dpToSizePacked(float dp) {
        return 1L << 32 | Float.floatToRawIntBits(dp / getFontScale()) & 0xffffffffL;
    }

    default long toDpSizeFromFloat(float px) {
        return dpToSizePacked(dpToSp(px));
    }

    default int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    default long toDpSizeFromPx(long size) {
        return (long) Float.floatToRawIntBits(dpToSp(Float.intBitsToFloat((int) (size >> 32)))) << 32
            | Float.floatToRawIntBits(dpToSp(Float.intBitsToFloat((int) size))) & 0xffffffffL;
    }

    default long toPxSize(long dpSize) {
        return (long) Float.floatToRawIntBits(dpToPx(Float.intBitsToFloat((int) (dpSize >> 32)))) << 32
            | Float.floatToRawIntBits(dpToPx(Float.intBitsToFloat((int) dpSize))) & 0xffffffffL;
    }

    default int sizeToPx(long sp) {
        return Math.round(toSpFromSize(sp));
    }

    /** A measure result with alignment lines and rulers; the stand-in places nothing itself. */
    default Placement layout(int width, int height, Map alignmentLines, Transform rulers, Transform placementBlock) {
        // placementBlock is never run here, whereas Compose runs it when the result's children are
        // placed.
        return Placement.Middle;
    }

    default Placement layoutWithoutAlignment(int width, int height, Map alignmentLines, Transform placementBlock) {
        return Placement.Middle;
    }
}
