package unnamed;

/** Stand-in for Compose UI's vector path node (horizontalLineToRelative) under the name the icon builders use; see {@link PathNode}. */
public final class PathRelativeHorizontalTo extends PathNode {
    public PathRelativeHorizontalTo(float dx) {
        super("horizontalLineToRelative", dx);
    }
}
