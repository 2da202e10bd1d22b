package unnamed;

/**
 * Stand-in for Compose runtime's MutableLongState (mutableLongStateOf): a long held in state, read
 * and written as a primitive; writes recompose like any {@link MutableValue}. Also what a packed
 * size is held in.
 */
public class LongState extends MutableValue<Long> {
    public LongState(long value) {
        super(value);
    }

    public long getLongValue() {
        return getValue();
    }

    public void setLongValue(long value) {
        setValue(value);
    }
}
