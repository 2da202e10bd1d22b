package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Indicators {

    public static void show(Object modifier, Object composer, int changed, int defaults) {
        ComposeUi.progress(composer, Float.NaN, true, modifier);
    }
}
