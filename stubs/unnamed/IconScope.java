package unnamed;

/** Stand-in for a Compose layout scope (ColumnScope, RowScope, BoxScope, LazyItemScope…) under a name the compiled bodies cast to; see {@link ContentScopes}. */
public interface IconScope {
}
