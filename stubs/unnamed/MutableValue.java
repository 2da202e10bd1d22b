package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Objects;

/**
 * Stand-in for Compose runtime's snapshot mutable state (mutableStateOf): a value whose writes,
 * when they change it, make every live content view compose again.
 */
public class MutableValue<T> implements MutableState<T>, SettableState {
    private volatile T value;

    public MutableValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // The write lands at once, outside any snapshot, while Compose keeps it in the current
        // snapshot and recomposes only the scopes that read the state.
        if (!Objects.equals(this.value, value)) {
            this.value = (T) value;
            ContentView.stateWritten();
        }
    }

    /** A write made during composition that the composition does not read back (rememberUpdatedState). */
    void setUnobserved(Object value) {
        this.value = (T) value;
    }

    public T component1() {
        return value;
    }

    public kotlin.jvm.functions.Function1 component2() {
        return v -> {
            setValue(v);
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
