package unnamed;

/** Stand-in for Compose foundation's spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public final class AlignmentSelector extends AlignmentFunction {
    public AlignmentSelector(byte kind) {
        super(kind);
    }
}
