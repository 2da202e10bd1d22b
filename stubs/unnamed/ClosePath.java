package unnamed;

/** Stand-in for Compose UI's vector path node Close under the name the icon builders use; see {@link PathNode}. */
public final class ClosePath extends PathNode {
    public static final ClosePath INSTANCE = new ClosePath();

    private ClosePath() {
        super("close");
    }
}
