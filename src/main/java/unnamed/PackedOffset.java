/*
 * Two float coordinates are packed into one long: the raw bits of x go in the high 32 bits and
 * those of y in the low 32. The static helpers unpack each half with Float.intBitsToFloat, work on
 * each coordinate, and repack with floatToRawIntBits. The y bits are masked to 32 so that sign
 * extension cannot spill into x. Equality and hashing compare the packed bits directly, so 0.0 and
 * -0.0, or NaNs with different bits, count as different offsets.
 */
package unnamed;

/** An offset packed into a long: x in the high 32 bits, y in the low 32 bits. */
public final class PackedOffset {
    public final long packedValue;
    /** The same value under the name some callers read. */
    public final long packed;

    /** Whether either coordinate is NaN. */
    public static boolean isInvalid(final long packed) {
        // Shifting right by 32 then casting to int takes the high half; the plain int cast takes
        // the low half.
        return Float.isNaN(Float.intBitsToFloat((int) (packed >> 32))) || Float.isNaN(Float.intBitsToFloat((int) packed));
    }

    public PackedOffset(final long packedValue) {
        this.packedValue = packedValue;
        this.packed = packedValue;
    }

    /**
     * Mask bit 0 keeps the old x, otherwise x becomes 0. Mask bit 1 keeps the old y, otherwise y
     * takes the given value. For example, mask 1 with y = 5 keeps x and sets y to 5.
     */
    public static long copy(final long v, final float y, final int mask) {
        float x1 = (mask & 1) != 0 ? Float.intBitsToFloat((int) (v >> 32)) : 0.0F;
        float y1 = (mask & 2) != 0 ? Float.intBitsToFloat((int) (v & 4294967295L)) : y;
        long x_packed = Float.floatToRawIntBits(x1);
        long y_packed = Float.floatToRawIntBits(y1) & 4294967295L;
        return x_packed << 32 | y_packed;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof PackedOffset)) {
            return false;
        }
        return this.packedValue == ((PackedOffset) o).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }

    public static final boolean packedEquals(final long v1, final long v2) {
        return v1 == v2;
    }

    public static String describe(final long v) {
        // The mask clears both float sign bits before comparing, so the unspecified pattern
        // matches whatever the signs of its halves.
        if ((v & 9223372034707292159L) == 9205357640488583168L) {
            return "Offset.Unspecified";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Offset(");
        sb.append(FloatFormat.format(Float.intBitsToFloat((int) (v >> 32))));
        sb.append(", ");
        sb.append(FloatFormat.format(Float.intBitsToFloat((int) (v & 4294967295L))));
        sb.append(')');
        return sb.toString();
    }

    public static final float getDistance(final long v) {
        final float x = Float.intBitsToFloat((int) (v >> 32));
        final float y = Float.intBitsToFloat((int) (v & 4294967295L));
        // Euclidean length; for example, x = 3 and y = 4 give 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    public static final long minus(final long v1, final long v2) {
        final float x = Float.intBitsToFloat((int) (v1 >> 32)) - Float.intBitsToFloat((int) (v2 >> 32));
        final float y = Float.intBitsToFloat((int) (v1 & 4294967295L)) - Float.intBitsToFloat((int) (v2 & 4294967295L));
        long x_packed = Float.floatToRawIntBits(x);
        long y_packed = Float.floatToRawIntBits(y) & 4294967295L;
        return x_packed << 32 | y_packed;
    }

    public static final long plus(final long a, final long b) {
        // Float addition is commutative, so adding b to a per coordinate gives the same sum as a
        // plus b.
        final float x = Float.intBitsToFloat((int) (b >> 32)) + Float.intBitsToFloat((int) (a >> 32));
        final float y = Float.intBitsToFloat((int) (b & 4294967295L)) + Float.intBitsToFloat((int) (a & 4294967295L));
        long x_packed = Float.floatToRawIntBits(x);
        long y_packed = Float.floatToRawIntBits(y) & 4294967295L;
        return x_packed << 32 | y_packed;
    }

    /**
     * Scales both coordinates; for example, factor 2 on (1, -3) gives (2, -6).
     */
    public static final long times(final float factor, final long a) {
        final float x = Float.intBitsToFloat((int) (a >> 32)) * factor;
        final float y = Float.intBitsToFloat((int) (a & 4294967295L)) * factor;
        long x_packed = Float.floatToRawIntBits(x);
        long y_packed = Float.floatToRawIntBits(y) & 4294967295L;
        return x_packed << 32 | y_packed;
    }
}
