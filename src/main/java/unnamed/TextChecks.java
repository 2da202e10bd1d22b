/*
 * Java-callable text checks forwarding to Kotlin: a blank test, a prefix test with optional case
 * folding, a case-sensitive char search, and the parent part of a slash-separated path.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Renamed text helpers of the Kotlin standard library (StringsKt). */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean contains(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    /** The part before the last '/', or missing when there is none. */
    public static String parentPath(String s, String missing) {
        // For example, "a/b/c" gives "a/b", and "c", which has no slash, gives missing.
        return StringsKt.substringBeforeLast(s, '/', missing);
    }
}
