/*
 * Value source whose read always returns the number fixed at construction.
 */
package unnamed;

public final class FixedClock implements ValueSource {
    public final long value;

    public FixedClock(long value) {
        this.value = value;
    }

    @Override
    public final long read() {
        return value;
    }
}
