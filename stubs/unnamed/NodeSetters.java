package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class NodeSetters {
    public static final NodeSetter SET_MODIFIER = NodeSetter.SET_MODIFIER;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetter.SET_POLICY;
    public static final NodeSetter SET_LOCALS = NodeSetter.IGNORED;
    public static final NodeSetter SET_KEY_HASH = NodeSetter.IGNORED;
    public static final NodeSetter NODE_HOOK = NodeSetter.IGNORED;
    public static final NodeConstructor NODE_FACTORY = NodeConstructor.INSTANCE;
    public static final NodeConstructor CONSTRUCTOR = NodeConstructor.INSTANCE;
    public static final NodeSetter ON_ATTACH = NodeSetter.IGNORED;
}
