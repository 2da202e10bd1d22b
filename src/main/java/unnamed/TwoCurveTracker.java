package unnamed;

/**
 * Feeds each half of a packed two-float value into its own curve.
 */
public final class TwoCurveTracker {
    public long timestamp;
    public final FloatCurve xCurve = new FloatCurve();
    public final FloatCurve yCurve = new FloatCurve();

    /**
     * Both curves receive the same t. The timestamp field is not touched here.
     */
    public final void addPoint(long t, long packedVelocity) {
        // The high 32 bits hold the x float, the low 32 bits the y float.
        float xVel = Float.intBitsToFloat((int) (packedVelocity >> 32));
        xCurve.add(xVel, t);
        // The mask keeps only the low 32 bits, so sign extension from the high half has no effect.
        float yVel = Float.intBitsToFloat((int) (packedVelocity & 0x00000000_FFFFFFFFL));
        yCurve.add(yVel, t);
    }

}
