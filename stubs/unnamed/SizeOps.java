package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class SizeOps {
    public static final ModifierChain fillMax = Modifier.EMPTY.fill(true, true);

    public static ModifierChain sizeIn(Object m, float min, float max, int flags) {
        return Modifier.of(m).min(min > 0 ? min : Float.NaN, Float.NaN);
    }
}
