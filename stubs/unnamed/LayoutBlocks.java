package unnamed;

/**
 * Stand-in for Compose UI's placement blocks of the layout-modifier lambdas: what is placed (a
 * measured child), the inset it is placed at, and the rule (kind). Nothing places them in the
 * stand-in, which lays out through Android views.
 */
public class LayoutBlocks {
    public final byte kind;

    public LayoutBlocks(byte kind) {
        this.kind = kind;
    }
}
