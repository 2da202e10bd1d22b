/*
 * Starts a StringBuilder with the prefix, the int and then the suffix, and leaves it open for more
 * appends; for example, of(3, "x", "y") holds "x3y".
 */
package unnamed;

/** Renamed compiled string template of the Kotlin standard library: prefix, value, suffix. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
