package unnamed;

/** Stand-in for Compose runtime's MutableState under a name the compiled bodies use; see {@link MutableValue}. */
public interface SettableState extends EditableState {
    void setValue(Object value);
}
