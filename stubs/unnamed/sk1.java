package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class sk1 {

    public static void a(Object modifier, long color, float strokeWidth, long trackColor, int cap, float gap, Object composer, int changed, int defaults) {
        ComposeUi.progress(composer, Float.NaN, true, modifier);
    }
}
