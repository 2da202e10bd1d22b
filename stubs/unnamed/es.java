package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class es {
    public static final NodeConstructor b = NodeConstructor.INSTANCE;
    public static final NodeSetter f = NodeSetter.SET_POLICY;
    public static final NodeSetter e = NodeSetter.IGNORED;
    public static final NodeSetter g = NodeSetter.IGNORED;
    public static final NodeSetter d = NodeSetter.SET_MODIFIER;
    public static final NodeSetter h = NodeSetter.IGNORED;
}
