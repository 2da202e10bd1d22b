package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class SharedLambda extends AlignmentFunction {
    /** Rethrows the index failure of an array loop (the Kotlin for-loop's bounds check). */
    public static void reportIndexError(String message) {
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public SharedLambda(byte kind) {
        super(kind);
    }
}
