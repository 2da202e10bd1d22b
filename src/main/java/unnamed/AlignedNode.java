/*
 * Node that hands its drawing to a cache-draw node and exposes its alignment value as the
 * semantics shape. The constructor wraps this node in a NodeLambda of kind 5, builds the
 * cache-draw node around it and registers that node as the delegate. The node merges and clears no
 * descendant semantics.
 */
package unnamed;

public final class AlignedNode extends NodeDelegator implements SemanticsProvider {
    public OutlineCache cache;
    public float weight;
    public BrushSpec shape;
    public ShapeSpec alignment;
    public final CacheDrawNode layoutNode;

    public AlignedNode(float weight, BrushSpec shape, ShapeSpec alignment) {
        this.weight = weight;
        this.shape = shape;
        this.alignment = alignment;
        NodeLambda action = new NodeLambda(this, (byte) 5);
        CacheDrawNode node = new CacheDrawNode(new DrawCacheScope(), action);
        delegate(node);
        this.layoutNode = node;
    }

    @Override
    public final void applySemantics(SemanticsConfig scope) {
        SemanticsSetters.setShape(scope, this.alignment);
    }

    @Override
    public final boolean mergesDescendants() {
        return false;
    }

    @Override
    public final boolean clearsDescendants() {
        return false;
    }
}
