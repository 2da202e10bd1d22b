package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ProgressIndicators {

    /**
     * The colour, track colour, stroke width, cap and gap are ignored here, whereas Material's
     * progress indicators draw with them.
     */
    public static void circular(Object modifier, long color, float strokeWidth, long trackColor, int cap, float gap, Object composer, int changed, int defaults) {
        ComposeUi.progress(composer, Float.NaN, true, modifier);
    }

    public static void linear(Object progress, Object modifier, long color, long trackColor, int cap, float gap, Object drawStopIndicator, Object composer, int changed) {
        ComposeUi.progress(composer, ((Number) ((kotlin.jvm.functions.Function0) progress).invoke()).floatValue(), false, modifier);
    }

    public static void linearIndeterminate(Object modifier, long color, long trackColor, int cap, float gap, Object composer, int changed) {
        ComposeUi.progress(composer, Float.NaN, false, modifier);
    }
}
