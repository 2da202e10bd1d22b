package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class NodeKeys {
    public static final NodeConstructor factory = NodeConstructor.INSTANCE;
    public static final NodeConstructor CONSTRUCTOR = NodeConstructor.INSTANCE;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetter.SET_POLICY;
    /**
     * The locals and key-hash setters do nothing here, whereas in Compose they store the resolved
     * composition locals and the compositeKeyHash on the node.
     */
    public static final NodeSetter SET_LOCALS = NodeSetter.IGNORED;
    public static final NodeSetter SET_KEY_HASH = NodeSetter.IGNORED;
    public static final NodeSetter SET_HASH = NodeSetter.IGNORED;
    public static final NodeSetter SET_MODIFIER = NodeSetter.SET_MODIFIER;
    public static final NodeSetter SET_MATERIALIZED = NodeSetter.SET_MODIFIER;
    public static final NodeSetter INIT = NodeSetter.IGNORED;
    public static final NodeSetter RECONCILE = NodeSetter.IGNORED;
    public static final NodeSetter applyKeyHash = NodeSetter.IGNORED;
    public static final NodeSetter setPolicy = NodeSetter.SET_POLICY;
    public static final NodeSetter setModifier = NodeSetter.SET_MODIFIER;
    public static final NodeSetter setLocals = NodeSetter.IGNORED;
    public static final NodeSetter setKeyHash = NodeSetter.IGNORED;
}
