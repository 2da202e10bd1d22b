package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class zz {
    public static void i(Object composer, Object modifier) {
        ComposeUi.spacer(composer, modifier);
    }
}
