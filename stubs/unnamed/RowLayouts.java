package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class RowLayouts {

    public static MeasurePolicy measurePolicy(Object arrangement, Object alignment, Object composer, int flags) {
        return MeasurePolicy.linear(arrangement, alignment);
    }

    public static MeasurePolicy rowMeasurePolicy(Object arrangement, Object alignment, Object composer, int flags) {
        return MeasurePolicy.linear(arrangement, alignment);
    }
}
