package unnamed;

/** Stand-in for Compose UI's ComposeUiNode holder whose companion the bodies touch before reading the setters. */
public final class UiNodeHolder {
    public static final Object companion = new Object();
}
