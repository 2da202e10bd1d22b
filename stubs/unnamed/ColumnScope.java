package unnamed;

/** Stand-in for Compose foundation's ColumnScope; see {@link ContentScopes}. */
public interface ColumnScope {
    ContentScopes INSTANCE = ContentScopes.INSTANCE;
}
