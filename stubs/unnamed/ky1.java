package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ky1 {
    public static final ModifierChain a = Modifier.EMPTY.fill(true, false);

    public static ModifierChain c(Object m, float dp) {
        return Modifier.of(m).size(Float.NaN, dp);
    }

    public static ModifierChain g(Object m, float dp) {
        return Modifier.of(m).size(dp, dp);
    }

    public static ModifierChain k(Object m, float dp) {
        return Modifier.of(m).size(dp, Float.NaN);
    }
}
