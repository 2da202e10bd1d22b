package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ThemeRenderer {

    public static ModifierChain render(Object m, boolean enabled, Object label, Object onClick, int flags) {
        return Modifier.of(m).clickable(onClick, true);
    }
}
