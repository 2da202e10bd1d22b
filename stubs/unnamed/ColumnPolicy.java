package unnamed;

/** Stand-in for Compose UI's MeasurePolicy type under a name the compiled bodies use; see {@link MeasurePolicy}. */
public interface ColumnPolicy {
}
