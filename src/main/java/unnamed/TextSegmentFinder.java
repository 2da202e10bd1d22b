/*
 * Adapts SegmentBoundaries to the platform SegmentFinder. Each of the four boundary queries passes
 * its offset to the matching delegate method and returns the answer unchanged, so every boundary
 * rule, including the value returned when no boundary exists, comes from the delegate.
 */
package unnamed;

import android.text.SegmentFinder;

public final class TextSegmentFinder extends SegmentFinder {
    public final SegmentBoundaries delegate;

    public TextSegmentFinder(SegmentBoundaries delegate) {
        super();
        this.delegate = delegate;
    }

    public int nextEndBoundary(int offset) {
        return this.delegate.nextEnd(offset);
    }

    public int nextStartBoundary(int off) {
        return this.delegate.nextStart(off);
    }

    public int previousEndBoundary(int off) {
        return this.delegate.previousEnd(off);
    }

    public int previousStartBoundary(int offset) {
        return this.delegate.previousStart(offset);
    }
}
