package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ll2 {

    public static ModifierChain K(Object composer, Object m) {
        return Modifier.of(m);
    }
}
