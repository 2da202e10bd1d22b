package unnamed;

/** Stand-in for Compose runtime's State under a name the compiled bodies use; see {@link MutableValue}. */
public interface StateSource {
    Object getValue();
}
