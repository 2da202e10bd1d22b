package unnamed;

/** Stand-in for Compose runtime's MutableIntState (mutableIntStateOf): an int held in state; writes recompose like any {@link MutableValue}. */
public class MutableIntValue extends MutableValue<Integer> {
    public MutableIntValue(int value) {
        super(value);
    }
}
