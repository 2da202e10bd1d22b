/*
 * Java-callable forwards to Kotlin. replaceChars swaps every oldChar for newChar, matching case
 * exactly; for example, "a/b/c" with '/' and '.' gives "a.b.c". startsWith tests a prefix with
 * optional case folding.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Renamed text helpers of the Kotlin standard library (StringsKt). */
public final class TextUtils {
    private TextUtils() {
    }

    public static String replaceChars(String s, char oldChar, char newChar) {
        return StringsKt.replace(s, oldChar, newChar, false);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
