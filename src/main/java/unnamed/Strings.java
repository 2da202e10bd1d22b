/*
 * Small Java-callable helpers. concat and its two- and three-argument aliases append parts with
 * StringBuilder. The others are a set union, UTF-8 file writing and a NoSuchElementException
 * factory. Three key-hash entry points all end in NodeUpdater.set.
 */
package unnamed;

import java.io.File;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Renamed helpers of the Kotlin standard library: the compiled string templates (concat*), the
 * set plus, File.writeText and the exception of a failed first { }.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * Each part goes through StringBuilder.append(Object), so null becomes "null" and no separator
     * is added between parts.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat2(Object a, Object b) {
        return concat(a, b);
    }

    public static String concat3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concatPair(Object a, Object b) {
        return concat(a, b);
    }

    public static String concatTriple(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    /**
     * Appends the float in Float.toString form, then the final char, and returns the whole text; a
     * builder holding "w=" with 1.5f and 'x' gives "w=1.5x".
     */
    public static String appendFinal(StringBuilder sb, float value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }

    public static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> items) {
        // Returns a new set with the set's elements followed by the items, each duplicate kept
        // once; neither input is changed.
        return SetsKt.plus(set, items);
    }

    public static void writeText(File file, String text) {
        // Replaces the file's whole contents, encoding the text as UTF-8.
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static NoSuchElementException newException(String message) {
        // Only builds the exception; the caller throws it.
        return new NoSuchElementException(message);
    }

    /** Compose's node key-hash update (stand-in): the stand-in's nodes need no key hash, the setter is run with it. */
    public static void setKeyHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        // Only hash, composer and setter reach NodeUpdater.set; composer2 and action are not used
        // on this path.
        NodeUpdater.set(composer, setter, hash);
    }

    public static void reconcileHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        // Takes the same route as setKeyHash.
        setKeyHash(hash, composer, setter, composer2, action);
    }

    public static void updateCompositeKeyHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        setKeyHash(hash, composer, setter, composer2, action);
    }
}
