package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ModifierExtensions {

    public static ModifierChain padding(Object m, float horizontal, float vertical) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }

    public static ScrollState rememberScroll(Object composer) {
        return ScrollState.remember(composer);
    }

    /**
     * State and enabled are ignored, while in Compose enabled = false stops user scrolling.
     */
    public static ModifierChain scrollable(Object m, Object state, boolean enabled) {
        return Modifier.of(m).scroll(1);
    }
}
