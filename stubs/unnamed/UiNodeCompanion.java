package unnamed;

/** Stand-in for Compose UI's ComposeUiNode companion (node constructor and setters) under a name the compiled bodies read; see {@link NodeSetter}. */
public final class UiNodeCompanion {
    public static final NodeSetter setModifier = NodeSetter.SET_MODIFIER;
    public static final NodeSetter setMeasurePolicy = NodeSetter.SET_POLICY;
    /**
     * The locals and key-hash setters do nothing here, unlike ComposeUiNode's.
     */
    public static final NodeSetter setLocals = NodeSetter.IGNORED;
    public static final NodeSetter setKeyHash = NodeSetter.IGNORED;
    public static final NodeConstructor constructor = NodeConstructor.INSTANCE;
    public static final NodeSetter applyKeyHash = NodeSetter.IGNORED;
}
