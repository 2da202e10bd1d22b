package unnamed;

/** Stand-in for a Compose layout scope under a name the compiled bodies cast to; see {@link ContentScopes}. */
public interface ActionItem {
}
