package unnamed;

/** Stand-in for Compose UI's Modifier type under a name the bodies use; see {@link Modifier}. */
public interface g31 {
}
