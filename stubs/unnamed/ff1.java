package unnamed;

/** Stand-in for Compose UI's vector path node (lineToRelative) under the name the icon builders use; see {@link PathNode}. */
public final class ff1 extends PathNode {
    public ff1(float dx, float dy) {
        super("lineToRelative", dx, dy);
    }
}
