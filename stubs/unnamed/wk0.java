package unnamed;

/** Stand-in for Compose UI's ImageVector type under its obfuscated name; see {@link ImageVector}. */
public interface wk0 {
}
