package unnamed;

/**
 * Stand-in for a Compose snapshot state (mutableStateOf) under the name the copies give it; under
 * the never-equal policy every write recomposes, even of an equal value.
 */
public class StateHolder extends MutableValue<Object> {
    private final boolean neverEqual;

    public StateHolder(Object value) {
        this(value, false);
    }

    public StateHolder(Object value, boolean neverEqual) {
        super(value);
        this.neverEqual = neverEqual;
    }

    @Override
    public void setValue(Object value) {
        if (neverEqual) {
            setUnobserved(value);
            ContentView.stateWritten();
        } else {
            super.setValue(value);
        }
    }
}
