package unnamed;

/** Stand-in for Compose foundation's LazyItemScope under the name the section-title items cast to; see {@link ContentScopes}. */
public interface SectionItem {
}
