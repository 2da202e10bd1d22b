/*
 * Maps a point to text positions in layout. The point is packed as two float bit patterns, with x
 * in the upper 32 bits and y in the lower 32. clampOffset pulls the point into the visible bounds
 * of startBound within endBound, and applyTransform moves it from startBound's coordinates into
 * endBound's. getOffsetIndex and containsOffset chain these two steps before querying the
 * paragraphs. startBound starts out null, so until it is assigned every point is clamped to
 * Bounds.DEFAULT and left untransformed.
 */
package unnamed;

public final class OffsetMapper {
    public final TextLayout layout;
    public NodeCoordinates startBound;
    public NodeCoordinates endBound;

    public OffsetMapper(TextLayout layout, NodeCoordinates endBound) {
        this.layout = layout;
        this.startBound = null;
        this.endBound = endBound;
    }

    /**
     * Uses Bounds.DEFAULT when startBound is null or detached. Also uses it when endBound is null
     * or intersectionIn returns null. Each axis is clamped on its own: with left 0 and right 8, an
     * x of 10.5 becomes 8 while y is checked separately against top and bottom.
     */
    public final long clampOffset(long position) {
        NodeCoordinates start = this.startBound;
        Bounds bounds = Bounds.DEFAULT;
        if (start != null) {
            Bounds visible;
            if (start.isAttached()) {
                NodeCoordinates end = this.endBound;
                visible = end != null ? end.intersectionIn(start, true) : null;
            } else {
                visible = bounds;
            }
            if (visible != null) {
                bounds = visible;
            }
        }
        float x = Float.intBitsToFloat((int) (position >> 32));
        if (x < bounds.left) {
            x = bounds.left;
        } else if (x > bounds.right) {
            x = bounds.right;
        }
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        if (y < bounds.top) {
            y = bounds.top;
        } else if (y > bounds.bottom) {
            y = bounds.bottom;
        }
        // The y bits are masked so that a negative float pattern cannot spread its sign into the x
        // half.
        return ((long) Float.floatToRawIntBits(x)) << 32 | ((long) Float.floatToRawIntBits(y)) & 4294967295L;
    }

    /**
     * Clamping is optional here. The point is always transformed into endBound's coordinates
     * before the paragraphs turn it into a character offset.
     */
    public final int getOffsetIndex(long offset, boolean shouldClamp) {
        long position = shouldClamp ? this.clampOffset(offset) : offset;
        position = this.applyTransform(position);
        return this.layout.paragraphs.offsetForPosition(position);
    }

    /**
     * Clamps and transforms the point, finds the line at its y, and accepts it only if x lies
     * between that line's left and right edges, both edges included.
     */
    public final boolean containsOffset(long offset) {
        long position = this.applyTransform(this.clampOffset(offset));
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        TextLayout layout = this.layout;
        int line = layout.paragraphs.lineForVertical(y);
        float x = Float.intBitsToFloat((int) (position >> 32));
        return x >= layout.lineLeft(line) && x <= layout.lineRight(line);
    }

    /**
     * Converts only when both bounds exist and are attached. In every other case the point is
     * returned unchanged, so callers can pass any position safely.
     */
    public final long applyTransform(long position) {
        NodeCoordinates start = this.startBound;
        if (start != null) {
            if (!start.isAttached()) {
                start = null;
            }
            if (start != null) {
                NodeCoordinates end = this.endBound;
                if (end != null) {
                    NodeCoordinates parent = end.isAttached() ? end : null;
                    if (parent != null) {
                        return start.positionInAncestor(parent, position);
                    }
                }
            }
        }
        return position;
    }

    /**
     * Reverses applyTransform by swapping the roles of the two coordinates. It falls back to the
     * unchanged point under the same conditions.
     */
    public final long applyInverseTransform(long position) {
        NodeCoordinates start = this.startBound;
        if (start != null) {
            if (!start.isAttached()) {
                start = null;
            }
            if (start != null) {
                NodeCoordinates end = this.endBound;
                if (end != null) {
                    NodeCoordinates parent = end.isAttached() ? end : null;
                    if (parent != null) {
                        return parent.positionInAncestor(start, position);
                    }
                }
            }
        }
        return position;
    }
}
