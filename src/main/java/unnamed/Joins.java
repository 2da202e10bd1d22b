/*
 * Joins items with the standard joinToString, using defaults wherever an argument is null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Renamed joinToString of the Kotlin standard library, in its default-argument form: null
 * arguments take the defaults.
 */
public final class Joins {
    private Joins() {
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // A limit of -1 joins every item, so the "..." marker never appears; a null transform
        // leaves each item in its own string form.
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
