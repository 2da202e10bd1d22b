/*
 * A no-argument callback whose action is chosen by kind: launching a picker, reading a held value,
 * or calling two producers one after the other.
 */
package unnamed;

/**
 * Small click and producer tasks, chosen by kind. Two producers (a breadcrumb's click): runs both
 * in order. 18 (Places' "pick another" folder): launches the picker. 21 and 27 (a size-reporting
 * modifier's producer): the size last reported.
 */
public final class SwitchTask implements Producer {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SwitchTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public SwitchTask(Producer first, Producer second) {
        this(first, second, (byte) 0);
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kind 18 expects first to be a PickerLauncher and launches it with a null input.
            case 18:
                ((PickerLauncher) first).launch(null);
                return kotlin.Unit.INSTANCE;
            case 21:
            case 27:
                // Returns the held value of second without changing it; first is not touched.
                return ((MutableValue) second).getValue();
            // Every other kind, including the 0 set by the two-producer constructor, runs first
            // and then second; if first throws, second does not run.
            default:
                ((Producer) first).invoke();
                ((Producer) second).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
