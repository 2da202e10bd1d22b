package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class zz {
    /** An icon cache slot (Outlined.Share), filled on first use. */
    public static wk0 j = null;

    public static void i(Object composer, Object modifier) {
        ComposeUi.spacer(composer, modifier);
    }
}
