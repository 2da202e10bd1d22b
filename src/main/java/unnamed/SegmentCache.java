/*
 * Caches the last inputs of segment updates so callers can tell whether anything changed.
 * updateRange records an end and mid value, a float array and a packed pair of ints, and reports
 * whether any of them differed. updateSegment forwards new bounds to a SegmentState only when the
 * given generation is newer than the one it holds.
 */
package unnamed;

public final class SegmentCache {
    public long lastStart;
    public long lastEnd;
    public long lastMid;
    public float[] floats;
    public long lastKey;

    public final SegmentList segments;
    public SegmentState matrixState;

    public SegmentCache() {
        // the shared default list is only read here; each cache keeps its own list
        SegmentList defaultSegments = SegmentDefaults.EMPTY;
        this.segments = new SegmentList();
        this.lastStart = -1L;
        this.lastEnd = 0L;
        this.lastMid = 0L;
    }

    public final void updateSegment(SegmentState triangle, long from, long to, float[] floats, long generation) {
        long previous = triangle.generation;
        // Long.MIN_VALUE marks a segment that was never updated
        if (generation - previous > 0L || previous == Long.MIN_VALUE) {
            triangle.generation = generation;
            triangle.update(triangle.start, triangle.end, from, to, floats);
        }
    }

    /**
     * Every input is compared and stored without stopping early, so all cached fields are current
     * even after the first difference. A non-null floats array always counts as a change.
     */
    public final boolean updateRange(long mid, long end, float[] floats, int idList, int commandListSize) {
        boolean changed = false;
        if (!PackedLongs.areEqual(end, this.lastEnd)) {
            this.lastEnd = end;
            changed = true;
        }

        if (!PackedLongs.areEqual(mid, this.lastMid)) {
            this.lastMid = mid;
            changed = true;
        }

        if (floats != null) {
            this.floats = floats;
            changed = true;
        }

        // Packs idList into the upper half and commandListSize into the lower half; for example, 2
        // and 5 give 8589934597. lastKey starts at 0, so a first call with 0 and 0 reports no
        // change from the key.
        long key = ((long) idList << 32) | (long) commandListSize & 0xFFFFFFFFL;
        if (key != this.lastKey) {
            this.lastKey = key;
            changed = true;
        }

        return changed;
    }

}
