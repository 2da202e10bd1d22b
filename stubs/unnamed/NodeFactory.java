package unnamed;

/** Stand-in for Compose UI's node constructor type under a name the compiled bodies use; see {@link NodeConstructor}. */
public interface NodeFactory {
    /** The layout-node companion the bodies read before createNode (its constructor). */
    NodeFactory COMPANION = NodeConstructor.INSTANCE;
}
