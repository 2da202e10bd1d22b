package unnamed;

/** Stand-in for Compose UI's ComposeUiNode holder whose companion the bodies touch before making a node; see {@link NodeConstructor}. */
public final class ComposeUiNode {
    public static final NodeConstructor Companion = NodeConstructor.INSTANCE;
}
