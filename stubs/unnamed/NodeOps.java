package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class NodeOps {
    /**
     * This setter is ignored here, whereas Compose's setter stores the resolved composition locals
     * on the node.
     */
    public static final NodeSetter SET_LOCALS = NodeSetter.IGNORED;
    public static final NodeSetter SET_MODIFIER = NodeSetter.SET_MODIFIER;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetter.SET_POLICY;
    public static final NodeSetter SET_COMPOSITE_HASH = NodeSetter.IGNORED;
    public static final NodeConstructor CONSTRUCTOR = NodeConstructor.INSTANCE;
    public static final NodeSetter APPLY_HASH = NodeSetter.IGNORED;

    public static void set(Object composer, Object setter, Object value) {
        NodeUpdater.set(composer, setter, value);
    }

    public static void reconcile(Object composer, Object action) {
        NodeUpdater.apply(composer, action);
    }
}
