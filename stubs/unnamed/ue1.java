package unnamed;

/** Stand-in for Compose UI's vector path node Close under its obfuscated holder name; see {@link PathNode}. */
public final class ue1 {
    public static final PathNode c = new PathNode("close");
}
