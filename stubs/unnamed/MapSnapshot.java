package unnamed;

/**
 * Stand-in for Compose runtime's persistent CompositionLocalMap under a name the compiled bodies
 * use: a persistent map of locals; see {@link LocalMap}.
 */
public class MapSnapshot extends MapSnapshotSource {
    public MapSnapshot(TrieNode node, int size) {
        super(node, size);
    }

    /** The composer's locals ({@link LocalMap}) keep their values elsewhere: an empty map here. */
    protected MapSnapshot() {
        this(TrieNode.EMPTY, 0);
    }
}
