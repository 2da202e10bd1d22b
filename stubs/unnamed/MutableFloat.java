package unnamed;

/** Stand-in for Compose runtime's MutableFloatState (mutableFloatStateOf): a float held in state; writes recompose like any {@link MutableValue}. */
public class MutableFloat extends MutableValue<Float> {
    public MutableFloat(float value) {
        super(value);
    }

    public float getFloatValue() {
        return getValue();
    }

    /** The value as an int (index and offset states are read through this type). */
    public int getIntValue() {
        return (int) getFloatValue();
    }

    public void setFloatValue(float value) {
        setValue(value);
    }
}
