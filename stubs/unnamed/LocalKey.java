package unnamed;

/** Stand-in for Compose runtime's CompositionLocal type under a name the bodies use; see {@link CompositionLocal}. */
public interface LocalKey {
}
