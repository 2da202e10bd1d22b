package unnamed;

/** Stand-in for Compose UI's Alignment type under a name the compiled bodies use; see {@link Alignment}. */
public interface VerticalAlignment {
}
