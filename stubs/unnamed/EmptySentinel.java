package unnamed;

/** Stand-in for the type of Compose runtime's Composer.Empty under one of its names; see {@link SlotMarker}. */
public interface EmptySentinel {
}
