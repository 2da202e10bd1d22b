/*
 * Joins three or five values into one string through Strings.concat, which appends each part with
 * StringBuilder, so a null part becomes the text "null".
 */
package unnamed;

/** Renamed compiled string templates of the Kotlin standard library. */
public final class StringJoins {
    private StringJoins() {
    }

    public static String concat3(Object a, Object b, Object c) {
        return Strings.concat(a, b, c);
    }

    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return Strings.concat(a, b, c, d, e);
    }
}
