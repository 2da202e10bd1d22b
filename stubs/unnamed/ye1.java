package unnamed;

/** Stand-in for Compose UI's vector path node (moveTo) under the name the icon builders use; see {@link PathNode}. */
public final class ye1 extends PathNode {
    public ye1(float x, float y) {
        super("moveTo", x, y);
    }
}
