package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Sizes {
    public static final ModifierChain FILL_SIZE = Modifier.EMPTY.fill(true, true);
    public static final ModifierChain FILL_WIDTH = Modifier.EMPTY.fill(true, false);

    public static ModifierChain width(Object m, float dp) {
        return Modifier.of(m).size(dp, Float.NaN);
    }

    /**
     * max is ignored; Compose's widthIn also caps the width.
     */
    public static ModifierChain widthIn(Object m, float min, float max, int flags) {
        return Modifier.of(m).min(min > 0 ? min : Float.NaN, Float.NaN);
    }
}
