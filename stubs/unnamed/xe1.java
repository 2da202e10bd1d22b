package unnamed;

/** Stand-in for Compose UI's vector path node (lineTo) under the name the icon builders use; see {@link PathNode}. */
public final class xe1 extends PathNode {
    public xe1(float x, float y) {
        super("lineTo", x, y);
    }
}
