package unnamed;

/**
 * Path comparisons for device paths.
 */
public final class PathStrings {
    private PathStrings() {
    }

    /**
     * True when both name the same path, ignoring trailing separators and letter case, so a rename
     * that only changes case is not taken for a clash on storage that ignores case.
     */
    public static boolean samePath(String a, String b) {
        return trim(a).equalsIgnoreCase(trim(b));
    }

    private static String trim(String path) {
        int end = path.length();
        while (end > 1 && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(0, end);
    }
}
