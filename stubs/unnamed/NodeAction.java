package unnamed;

/** Stand-in for Compose UI's node setter/updater type under a name the compiled bodies use; see {@link NodeSetter}. */
public interface NodeAction {
}
