package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Backgrounds {

    /**
     * The shape is ignored, unlike Compose's background.
     */
    public static ModifierChain background(Object m, long color, Object shape) {
        return Modifier.of(m).background(color);
    }
    public static final Object defaultShape = null;
}
