package unnamed;

/**
 * A file's entry in a text list; its text is its toString (ComposableScreenContent kind 0 joins
 * them with ", ").
 */
public interface FileRecord {
}
