package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class SizeModifiers {
    public static final ModifierChain FILL = Modifier.EMPTY.fill(true, true);
    public static final ModifierChain FILL_ALL = Modifier.EMPTY.fill(true, true);
    public static final ModifierChain FILL_MAX_WIDTH = Modifier.EMPTY.fill(true, false);
    public static final ModifierChain fillMaxSize = Modifier.EMPTY.fill(true, true);
    public static final ModifierChain fillMaxWidth = Modifier.EMPTY.fill(true, false);
    public static final ModifierChain fillWidth = Modifier.EMPTY.fill(true, false);

    public static ModifierChain height(Object m, float dp) {
        return Modifier.of(m).size(Float.NaN, dp);
    }

    /**
     * max is ignored; Compose's heightIn also caps the height.
     */
    public static ModifierChain heightIn(Object m, float min, float max, int flags) {
        return Modifier.of(m).min(Float.NaN, min > 0 ? min : Float.NaN);
    }

    public static ModifierChain size(Object m, float dp) {
        return Modifier.of(m).size(dp, dp);
    }

    public static ModifierChain size(Object m, float width, float height) {
        return Modifier.of(m).size(width, height);
    }

    /**
     * Both maxima are ignored; Compose's sizeIn applies them.
     */
    public static ModifierChain sizeIn(Object m, float minWidth, float minHeight, float maxWidth, float maxHeight, int flags) {
        return Modifier.of(m).min(minWidth > 0 ? minWidth : Float.NaN, minHeight > 0 ? minHeight : Float.NaN);
    }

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
