/*
 * Immutable value holding four longs. It is equal to another only when ColorBits.equalsValue
 * accepts each of the four pairs, in order.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final boolean equals(Object that) {
        // Identical references skip all field checks and count as equal.
        if (this != that) {
            if (that == null || !(that instanceof LongQuad)) {
                return false;
            }
            LongQuad inner = (LongQuad) that;
            int marker = ColorStatics.VALUE;
            if (!ColorBits.equalsValue(this.first, inner.first) || !ColorBits.equalsValue(this.second, inner.second) || !ColorBits.equalsValue(this.third, inner.third) || !ColorBits.equalsValue(this.fourth, inner.fourth)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from first's hash times 31, folds in second and third through HashMix.mixLong with
     * factor 31, then adds fourth's hash.
     */
    public final int hashCode() {
        int marker = ColorStatics.VALUE;
        int hash = Long.hashCode(this.first) * 31;
        int combined = HashMix.mixLong(hash, 31, this.second);
        return HashMix.mixLong(combined, 31, this.third) + Long.hashCode(this.fourth);
    }
}
