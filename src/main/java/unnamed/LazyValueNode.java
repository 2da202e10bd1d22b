package unnamed;

/**
 * Node holding a [ValueHolder]; all instances share one static key.
 */
public final class LazyValueNode extends LayoutNode implements KeyedNode {

    public static final OwnerToken EMPTY
        = new OwnerToken((byte) 15);

    public final ValueHolder source;

    public LazyValueNode(ValueHolder source) {
        this.source = source;
    }

    @Override
    public Object getKey() {
        return EMPTY;
    }
}
