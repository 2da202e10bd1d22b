package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ModifierCompose {

    /** m with a layout-changing element the stand-in has no use for. */
    public static ModifierChain append(Object m, Object element) {
        return Modifier.of(m);
    }

    /**
     * The composer is ignored and composed elements are not expanded, unlike Compose's
     * Composer.materialize.
     */
    public static ModifierChain materialize(Object composer, Object m) {
        return Modifier.of(m);
    }
}
