/*
 * Adds no separator: join("Home", "/docs") gives "Home/docs", so rest must carry its own leading
 * slash.
 */
package unnamed;

/** Builds display paths: a location's name followed by the path inside it. */
public final class PathFormat {
    private PathFormat() {
    }

    public static String join(String name, String rest) {
        return name + rest;
    }
}
