package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class UiConversions {

    public static ModifierChain padding(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }

    /** A packed colour as an ARGB int. */
    public static int toArgb(long color) {
        return Colors.argb(color);
    }
}
