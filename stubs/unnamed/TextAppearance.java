package unnamed;

/** Stand-in for Compose UI's TextStyle type under a name the bodies use; see {@link TextStyleSpec}. */
public interface TextAppearance {
}
