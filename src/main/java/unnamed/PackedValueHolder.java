/*
 * Wraps one observable state, created with the holder, so every holder has its own cell.
 */
package unnamed;

public final class PackedValueHolder {
    /**
     * Starts at a packed value of 0, and readers of state observe later changes.
     */
    public final ObservableState state = ComposeUtils.stateOf(new PackedValue(0L));
}
