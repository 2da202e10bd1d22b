package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ArrangementDefaults {
    public static final Arrangement TOP = Arrangement.TOP;

    public static ModifierChain spacerHeight(Object m, float dp) {
        return Modifier.of(m).size(Float.NaN, dp);
    }
}
