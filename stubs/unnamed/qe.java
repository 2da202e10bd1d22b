package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class qe {
    public static final Arrangement a = Arrangement.START;
    public static final Arrangement c = Arrangement.TOP;
}
