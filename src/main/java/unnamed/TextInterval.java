/*
 * Immutable start and end index pair with value equality. The constructor rejects a negative start
 * or an end below start; e.g. (3, 3) is a valid empty interval and (5, 2) fails.
 */
package unnamed;

public final class TextInterval {
    public final int start;
    public final int end;

    /**
     * Fields are assigned before checking; the negative-start check runs first, then the
     * end-below-start check.
     */
    public TextInterval(int start, int end) {
        this.start = start;
        this.end = end;
        boolean valid = true;
        if (start < 0) {
            valid = false;
        }

        if (!valid) {
            ArgumentChecks.fail("negative start index");
        }
        valid = true;
        if (end < start) {
            valid = false;
        }

        if (!valid) {
            ArgumentChecks.fail("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextInterval)) {
            return false;
        } else {
            TextInterval interval = (TextInterval) other;
            if (start != interval.start) {
                return false;
            } else {
                return end == interval.end;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both fields with factor 31, consistent with equals; e.g. (2, 5) hashes to 2 *
        // 31 + 5 = 67.
        return (Integer.hashCode(start) * 31 + Integer.hashCode(end));
    }

    @Override
    public final String toString() {
        return "Interval(start=" + start + ", end=" + end + ')';
    }
}
