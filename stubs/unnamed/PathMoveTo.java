package unnamed;

/** Stand-in for Compose UI's vector path node (moveTo) under the name the icon builders use; see {@link PathNode}. */
public final class PathMoveTo extends PathNode {
    public PathMoveTo(float x, float y) {
        super("moveTo", x, y);
    }
}
