package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ScrollModifiers {

    public static ScrollState rememberScrollState(Object composer) {
        return ScrollState.remember(composer);
    }

    public static ModifierChain verticalScroll(Object m, Object state, boolean enabled) {
        // state and enabled are ignored, unlike Compose's verticalScroll, which scrolls through
        // the given state and only while enabled.
        return Modifier.of(m).scroll(1);
    }
}
