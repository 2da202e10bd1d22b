package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class AlignLambda extends AlignmentFunction {
    public AlignLambda(byte kind) {
        super(kind);
    }
}
