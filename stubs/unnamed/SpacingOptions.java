package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class SpacingOptions extends AlignmentFunction {
    public SpacingOptions(byte kind) {
        super(kind);
    }
}
