package unnamed;

/** Stand-in for the spacedBy alignment lambda under another name; see {@link AlignmentFunction}. */
public class AlignmentRule extends AlignmentFunction {
    public AlignmentRule(byte kind) {
        super(kind);
    }
}
