package unnamed;

/** Stand-in for Compose UI's TextStyle type under its obfuscated name; see {@link TextStyleSpec}. */
public interface rb2 {
}
