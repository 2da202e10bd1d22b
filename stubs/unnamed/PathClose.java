package unnamed;

/** Stand-in for Compose UI's vector path node Close under the name the icon builders use; see {@link PathNode}. */
public final class PathClose extends PathNode {
    public static final PathClose INSTANCE = new PathClose();

    private PathClose() {
        super("close");
    }
}
