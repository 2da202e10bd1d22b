package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Keys {
    public static final Arrangement START = Arrangement.START;
    public static final Arrangement TOP = Arrangement.TOP;
}
