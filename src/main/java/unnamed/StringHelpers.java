/*
 * Java-callable forwards to Kotlin's isBlank and trim on CharSequence: isBlank is true for text
 * that is empty or only whitespace, and trim strips whitespace at both ends.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Renamed text helpers of the Kotlin standard library (StringsKt). */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }
}
