/*
 * Timing whose total duration is its running time plus its start delay, given in nanoseconds.
 */
package unnamed;

public interface DelayProvider extends AnimationTiming {
    int getMillis();

    int getDelayMillis();

    @Override
    default long durationNanos(VectorValue start, VectorValue from, VectorValue to) {
        int delayMillis = getDelayMillis();
        // 300 ms plus a 100 ms delay gives 400,000,000 ns.
        return (getMillis() + delayMillis) * 1000000L;
    }
}
