package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class SharedLambda extends AlignmentFunction {
    public SharedLambda(byte kind) {
        super(kind);
    }
}
