package unnamed;

/** Stand-in for Compose UI's node constructor type under a name the compiled bodies use; see {@link NodeConstructor}. */
public interface Factory {
}
