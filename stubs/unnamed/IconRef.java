package unnamed;

/** Stand-in for Compose UI's ImageVector under a name some bodies declare icons as; see {@link ImageVector}. */
public interface IconRef {
}
