package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ModifierOps {

    public static ModifierChain applyFlag(Object m, boolean flag, boolean enabled) {
        return Modifier.of(m);
    }

    public static boolean composerFlag(Object composer) {
        return true;
    }

    public static ModifierChain padding(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ModifierChain scopeModifier(Object m, Object scope) {
        return Modifier.of(m);
    }
}
