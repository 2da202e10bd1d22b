/*
 * Java-callable text helpers that forward to Kotlin's StringsKt and fix the optional arguments:
 * matching is case-sensitive, and the whole input comes back when a delimiter is missing. indexOf
 * decodes a bit mask to choose between each passed argument and its default.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Renamed text helpers of the Kotlin standard library (StringsKt) under the names the compiled
 * code calls. indexOf and split take the default-argument mask of the compiled form: a set bit
 * (counting the parameters after the receiver) means "use the default".
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // Unlike isBlank, this counts whitespace as content, so " " is not empty.
        return s == null || s.length() == 0;
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimStart(String s, char c) {
        // Removes every leading c, not just one; for example, "//a" with '/' gives "a".
        return StringsKt.trimStart(s, c);
    }

    public static String trimLeading(String s, char c) {
        return StringsKt.trimStart(s, c);
    }

    public static String trimTrailing(String s, char c) {
        // Removes every trailing c; for example, "a//" with '/' gives "a".
        return StringsKt.trimEnd(s, c);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // Replaces every occurrence, matching case exactly.
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String removePrefix(String s, CharSequence prefix) {
        // Returns s unchanged when it does not start with prefix.
        return StringsKt.removePrefix(s, prefix);
    }

    public static String substringBefore(String s, char delimiter) {
        // s is also the value used when the delimiter is missing, so "abc" cut at '/' gives "abc",
        // while "a/b/c" gives "a".
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringAfterLast(String s, char delimiter) {
        // "a/b/c" gives "c"; with no delimiter the whole string comes back.
        return StringsKt.substringAfterLast(s, delimiter, s);
    }

    /** The part before the last '/', or missing when there is none. */
    public static String parentPath(String s, String missing) {
        // For example, "a/b/c" gives "a/b", while "c" gives missing.
        return StringsKt.substringBeforeLast(s, '/', missing);
    }

    public static int lastIndexOf(CharSequence s, char c) {
        // Searches backward from the last index, matching case exactly; the result is -1 when c is
        // absent.
        return StringsKt.lastIndexOf(s, c, StringsKt.getLastIndex(s), false);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static int indexOf(CharSequence s, String other, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 defaults startIndex to 0 and bit 4 defaults ignoreCase to false; for example, mask
        // 6 searches from index 0 case-sensitively, whatever startIndex and ignoreCase say.
        return StringsKt.indexOf(s, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static List<String> split(CharSequence s, char[] delimiters, int mask) {
        // Splits at any of the delimiters, case-sensitively and with no limit, so adjacent
        // delimiters leave empty pieces between them.
        return StringsKt.split(s, delimiters, false, 0);
    }
}
