package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Arrangements {
    public static final Arrangement COLUMN_ARRANGEMENT = Arrangement.TOP;
    public static final Arrangement START = Arrangement.START;
    public static final Arrangement TOP = Arrangement.TOP;
    public static final Arrangement center = Arrangement.CENTER;
    public static final Arrangement start = Arrangement.START;
    public static final Arrangement top = Arrangement.TOP;
}
