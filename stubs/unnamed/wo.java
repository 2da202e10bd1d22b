package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class wo {

    public static MeasurePolicy a(Object arrangement, Object alignment, Object composer, int flags) {
        return MeasurePolicy.linear(arrangement, alignment);
    }
}
