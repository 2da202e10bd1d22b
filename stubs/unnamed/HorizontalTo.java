package unnamed;

/** Stand-in for Compose UI's vector path node (horizontalLineTo) under the name the icon builders use; see {@link PathNode}. */
public final class HorizontalTo extends PathNode {
    public HorizontalTo(float x) {
        super("horizontalLineTo", x);
    }
}
