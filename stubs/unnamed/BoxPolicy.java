package unnamed;

/** Stand-in for Compose UI's MeasurePolicy type under a name the compiled bodies use; see {@link MeasurePolicy}. */
public interface BoxPolicy {
    /** Where a box places its children; null: top start. */
    default Object getAlignment() {
        return null;
    }
}
