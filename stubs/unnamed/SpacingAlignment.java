package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class SpacingAlignment extends AlignmentFunction {
    public SpacingAlignment(byte kind) {
        super(kind);
    }
}
