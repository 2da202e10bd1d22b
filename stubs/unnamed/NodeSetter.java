package unnamed;

/**
 * Stand-in for Compose UI's node setters (ComposeUiNode.SetMeasurePolicy, SetModifier,
 * SetResolvedCompositionLocals, SetCompositeKeyHash, ApplyOnDeactivatedNodeAssertion…): kind picks
 * what apply does to the node; locals and key hash need nothing in the view.
 */
public final class NodeSetter implements NodeUpdater, KeySetter, SetterKey, UnitSetter, NodeAction, NodeCallback,
        HashApplier, Initializer {
    public static final byte POLICY = 0, MODIFIER = 1, NONE = 2;
    public static final NodeSetter SET_POLICY = new NodeSetter(POLICY);
    public static final NodeSetter SET_MODIFIER = new NodeSetter(MODIFIER);
    public static final NodeSetter IGNORED = new NodeSetter(NONE);

    public final byte kind;

    private NodeSetter(byte kind) {
        this.kind = kind;
    }

    public void apply(ViewNode node, Object value) {
        if (kind == POLICY) {
            node.setPolicy(value);
        } else if (kind == MODIFIER) {
            node.setModifier(value);
        }
    }
}
