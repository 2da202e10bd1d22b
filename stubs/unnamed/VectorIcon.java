package unnamed;

/** Stand-in for Compose UI's ImageVector type under a name the bodies use; see {@link ImageVector}. */
public interface VectorIcon {
}
