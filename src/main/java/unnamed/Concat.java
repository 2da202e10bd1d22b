package unnamed;

/** Renamed compiled string template of the Kotlin standard library. */
public final class Concat {
    private Concat() {
    }

    public static String all(Object... parts) {
        return Strings.concat(parts);
    }
}
