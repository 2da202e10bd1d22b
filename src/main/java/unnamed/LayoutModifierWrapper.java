package unnamed;

/**
 * Coordinator that measures, places and draws through a layout modifier node.
 */
public final class LayoutModifierWrapper extends LayoutCoordinator {
    public static final DrawPaint layoutBoundsPaint;
    public Clampable measurePolicy;
    public ModifierLookaheadPass delegate;

    static {
        // One shared paint draws the layout bounds outlines: gray with a 1-pixel stroke.
        DrawPaint paint = PaintFactory.create();
        int colorIndex = Colors.INDEX;
        paint.setColor(Colors.GRAY);
        paint.setStrokeWidth(1.0F);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }

    public LayoutModifierWrapper(LayoutTreeNode layoutNode, Clampable measurePolicy) {
        super(layoutNode);
        this.measurePolicy = measurePolicy;
        // A lookahead delegate exists from the start only under a lookahead root. Otherwise
        // ensureDelegate creates it on demand.
        delegate = layoutNode.lookaheadRoot != null ? new ModifierLookaheadPass(this) : null;
        // Flag 0x200 in the node's kind set is not allowed here
        if ((((ChainNode) measurePolicy).node.kindSet & 0x200) != 0) {
            Assertions.illegalState();
            throw null;
        }
    }

    @Override
    public final void ensureDelegate() {
        if (delegate == null) {
            delegate = new ModifierLookaheadPass(this);
        }
    }

    @Override
    public final LookaheadPass getDelegate() {
        return delegate;
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        Clampable policy = measurePolicy;
        LayoutCoordinator wrapped = this.wrapped;
        return policy.minIntrinsicHeight(this, wrapped, width);
    }

    @Override
    public final ChainNode getLayoutNode() {
        return ((ChainNode) measurePolicy).node;
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        Clampable policy = measurePolicy;
        LayoutCoordinator wrapped = this.wrapped;
        return policy.maxIntrinsicWidth(this, wrapped, height);
    }

    @Override
    public final void draw(DrawCanvas c, DrawLayer graphicsLayer) {
        LayoutCoordinator wrapped = this.wrapped;
        wrapped.drawWithLayer(c, graphicsLayer);
        if (((OwnerView) OwnerUtils.requireOwner(layoutNode)).getShowLayoutBounds()) {
            // Outline this node when its size or offset differs from the wrapped one
            LayoutCoordinator inner = this.wrapped;
            if (inner != null && (!IntSizes.equal(measuredSize, inner.measuredSize) || !IntOffsets.equal(inner.position, 0L))) {
                long size = measuredSize;
                // The measured size packs the width in the high 32 bits and the height in the low
                // 32. The rectangle is inset by half a pixel so the 1-pixel stroke stays inside;
                // for example, 100×40 draws from (0.5, 0.5) to (99.5, 39.5).
                c.drawRect(0.5F, 0.5F, (int) (size >> 32) - 0.5F, (int) (size & 0xffffffffL) - 0.5F, layoutBoundsPaint);
            }
        }
    }

    @Override
    public final void performPlaceAt(
            long position,
            float zIndex,
            Transform layerBlock
    ) {
        placeSelf(position, zIndex, layerBlock);
        // Shallow placement moves only this coordinator; its children are not placed again.
        if (!isShallowPlacing) {
            onPlaced();
            LookaheadCapableLayout wrapped = this.wrapped;
            // The wrapped coordinator sees the alignment flag only while the children are placed,
            // and then it is cleared.
            wrapped.isPlacingForAlignment = isPlacingForAlignment;
            getMeasureResult().placeChildren();
            wrapped.isPlacingForAlignment = false;
        }
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        Clampable policy = measurePolicy;
        LayoutCoordinator wrapped = this.wrapped;
        return policy.maxIntrinsicHeight(this, wrapped, width);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        Clampable policy = measurePolicy;
        LayoutCoordinator wrapped = this.wrapped;
        return policy.minIntrinsicWidth(this, wrapped, height);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentKey alignmentLine) {
        // With a lookahead delegate, alignment lines come from its stored values. A line the
        // delegate does not know gives Integer.MIN_VALUE.
        LookaheadPass inner = delegate;
        if (inner != null) {
            AlignmentValues lines = inner.alignmentLines;
            int index = lines.indexOf(alignmentLine);
            if (index >= 0) {
                return lines.values[index];
            }
            return Integer.MIN_VALUE;
        }
        return AlignmentHelpers.calculate(this, alignmentLine);
    }

    @Override
    public final Bounds measure(long constraints) {
        // The constraints are recorded before measuring, and the result is stored before
        // onMeasured runs.
        setMeasurementConstraints(constraints);
        Clampable policy = measurePolicy;
        LayoutCoordinator wrapped = this.wrapped;
        setMeasureResult(policy.measure(this, wrapped, constraints));
        onMeasured();
        return this;
    }

    public final void setMeasurePolicy(Clampable measurePolicy) {
        // A different policy whose node has flag 0x200 is refused and the old one is kept. An
        // equal policy is accepted even with the flag set.
        if (!measurePolicy.equals(this.measurePolicy)
                && (((ChainNode) measurePolicy).node.kindSet & 0x200) != 0) {
            Assertions.illegalState();
            return;
        }
        this.measurePolicy = measurePolicy;
    }
}
