/*
 * Holds one mutable count with value equality: equals, hashCode and toString read only count, so
 * two counters with the same count are equal and hash alike.
 */
package unnamed;

public final class DeltaCounter {
    public int count = 0;

    /**
     * Equal when the counts match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            // Same instance
            return true;
        }else if (!(o instanceof DeltaCounter)) {
            // Not same type
            return false;
        }
        DeltaCounter that = (DeltaCounter) o;
        return this.count == that.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
