package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class UiNodeSetters {
    public static final NodeSetter SET_MODIFIER = NodeSetter.SET_MODIFIER;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetter.SET_POLICY;
    /**
     * IGNORED setters do nothing, while ComposeUiNode's locals and key-hash setters store their
     * value on the node.
     */
    public static final NodeSetter SET_LOCALS = NodeSetter.IGNORED;
    public static final NodeSetter SET_KEY_HASH = NodeSetter.IGNORED;
    public static final NodeSetter FINISH_UPDATE = NodeSetter.IGNORED;
    public static final NodeSetter setModifier = NodeSetter.SET_MODIFIER;
    public static final NodeSetter setMeasurePolicy = NodeSetter.SET_POLICY;
    public static final NodeSetter setLocalMap = NodeSetter.IGNORED;
    public static final NodeSetter setCompositeKeyHash = NodeSetter.IGNORED;
    public static final NodeConstructor constructor = NodeConstructor.INSTANCE;
    public static final NodeConstructor CONSTRUCTOR = NodeConstructor.INSTANCE;
    public static final NodeSetter applyOnAttach = NodeSetter.IGNORED;
}
