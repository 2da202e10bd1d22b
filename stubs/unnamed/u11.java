package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class u11 {

    public static ModifierChain b0(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ModifierChain e0(Object m, float left, float top, float right, float bottom, int flags) {
        return Modifier.of(m).padding(left, top, right, bottom);
    }

    public static ScrollState f0(Object composer) {
        return ScrollState.remember(composer);
    }

    public static ModifierChain i0(Object m, Object state, boolean reverse) {
        return Modifier.of(m).scroll(1);
    }
}
