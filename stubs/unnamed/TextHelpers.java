package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class TextHelpers {
    /** Kotlin data-class hash step: hash * 31-style multiplier, plus the boolean's hash. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }


    public static String concat3(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static void setCompositeHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        NodeUpdater.set(composer, setter, hash);
    }

    public static void text(Object text, Object modifier, long color, long fontSize, Object fontStyle, Object fontWeight, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Object composer, int changed, int changed1, int defaults) {
        // Drops fontStyle, letterSpacing, lineHeight, overflow, softWrap and minLines, which
        // Material's Text applies.
        ComposeUi.text(composer, text, modifier, color, TextUnits.sp(fontSize), FontWeights.of(fontWeight), maxLines, style);
    }
}
