package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Components {

    public static ModifierChain padding(Object m, float horizontal, float vertical, int flags) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }
}
