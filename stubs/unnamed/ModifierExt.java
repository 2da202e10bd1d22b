package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ModifierExt {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static ModifierChain paddingAll(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ModifierChain paddingSymmetric(Object m, float horizontal, float vertical, int flags) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }
}
