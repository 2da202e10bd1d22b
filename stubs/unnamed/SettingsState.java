package unnamed;

/** Stand-in for Compose runtime's State under a name the compiled bodies use (the names form one chain, so any can be passed as another above it); see {@link MutableValue}. */
public interface SettingsState extends ObservableState {
}
