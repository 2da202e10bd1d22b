package unnamed;

/** Stand-in for Compose UI's ComposeUiNode holder whose companion the bodies touch before making a node; see {@link NodeConstructor}. */
public final class NodeDefaults {
    public static final NodeConstructor COMPANION = NodeConstructor.INSTANCE;
}
