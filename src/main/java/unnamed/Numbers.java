/*
 * mixHash folds a float into a running hash, so hash 1, value 0f and factor 31 give 31; prefixed
 * puts value after prefix.
 */
package unnamed;

/** Renamed compiled helpers of the Kotlin standard library: a data-class hash step, a template. */
public final class Numbers {
    private Numbers() {
    }

    public static int mixHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
