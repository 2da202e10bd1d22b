package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class ComposeNodes {
    public static final NodeSetter modifier = NodeSetter.SET_MODIFIER;
    public static final NodeSetter measurePolicy = NodeSetter.SET_POLICY;
    /**
     * These setters do nothing here, so nodes never get a layout direction or density, unlike
     * Compose's node setters.
     */
    public static final NodeSetter layoutDirection = NodeSetter.IGNORED;
    public static final NodeSetter density = NodeSetter.IGNORED;
    public static final NodeSetter setModifier = NodeSetter.SET_MODIFIER;
    public static final NodeSetter setMeasurePolicy = NodeSetter.SET_POLICY;
    public static final NodeSetter setLocalMap = NodeSetter.IGNORED;
    public static final NodeSetter setCompositeKeyHash = NodeSetter.IGNORED;
    public static final NodeSetter applyNode = NodeSetter.IGNORED;
    public static final NodeSetter initializer = NodeSetter.IGNORED;
    public static final NodeConstructor nodeConstructor = NodeConstructor.INSTANCE;
    public static final NodeConstructor factory = NodeConstructor.INSTANCE;
}
