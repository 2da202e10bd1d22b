package unnamed;

/** Stand-in for Compose foundation's Arrangement type under a name the compiled bodies use; see {@link Arrangement}. */
public interface le {
}
