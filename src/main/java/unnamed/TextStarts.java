/*
 * Forwards to Kotlin's startsWith; with ignoreCase true, the characters are compared without
 * regard to case.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Renamed startsWith of the Kotlin standard library (StringsKt). */
public final class TextStarts {
    private TextStarts() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
