package unnamed;

/** Stand-in for Compose UI's vector path node (moveTo) under the name the icon builders use; see {@link PathNode}. */
public final class MoveTo extends PathNode {
    public MoveTo(float x, float y) {
        super("moveTo", x, y);
    }
}
