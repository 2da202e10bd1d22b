package unnamed;

/** Marks the synthetic constructors of the model enums' companions; never instantiated. */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
