package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public class Texts {

    public static void text(Object text, Object modifier, long color, long fontSize, Object fontStyle, Object fontWeight, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Object composer, int changed, int changed1, int defaults) {
        // Drops fontStyle, letterSpacing, lineHeight, overflow, softWrap and minLines, which
        // Compose's Text applies.
        ComposeUi.text(composer, text, modifier, color, TextUnits.sp(fontSize), FontWeights.of(fontWeight), maxLines, style);
    }
}
