package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class LayoutHelpers {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static ModifierChain paddingSymmetric(Object m, float horizontal, float vertical) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }
}
