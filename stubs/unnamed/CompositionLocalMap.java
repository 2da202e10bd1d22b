package unnamed;

/** Stand-in for Compose runtime's CompositionLocalMap under a name the compiled bodies use; see {@link LocalMap}. */
public interface CompositionLocalMap {
}
