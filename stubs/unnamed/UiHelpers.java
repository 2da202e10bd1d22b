package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class UiHelpers {

    public static ModifierChain alignInBox(Object m, Object scope) {
        return Modifier.of(m);
    }

    public static ModifierChain padding(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ScrollState rememberScrollState(Object composer) {
        return ScrollState.remember(composer);
    }

    public static ModifierChain scoped(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static ModifierChain verticalScroll(Object m, Object state, boolean enabled) {
        return Modifier.of(m).scroll(1);
    }
}
