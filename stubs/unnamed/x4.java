package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class x4 {
    public static final Alignment b = Alignment.TOP_START;
    public static final Alignment f = Alignment.CENTER;
    public static final Alignment l = Alignment.CENTER_VERTICALLY;
    public static final Alignment n = Alignment.START;
}
