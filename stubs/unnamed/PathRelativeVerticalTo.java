package unnamed;

/** Stand-in for Compose UI's vector path node (verticalLineToRelative) under the name the icon builders use; see {@link PathNode}. */
public final class PathRelativeVerticalTo extends PathNode {
    public PathRelativeVerticalTo(float dy) {
        super("verticalLineToRelative", dy);
    }
}
