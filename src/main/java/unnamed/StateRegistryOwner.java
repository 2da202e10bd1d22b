package unnamed;

/** Renamed owner of a saved-state registry; as its callers use it, a LifecycleOwner. */
public interface StateRegistryOwner extends LifecycleHost {
}
