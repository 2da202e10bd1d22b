/*
 * Two fixed transforms chosen by kind: DISCARD unboxes a number and returns null, and TO_LONG
 * turns an Integer into a TimeValue.
 */
package unnamed;

public final class ToLongConverter implements Transform {
    public static final ToLongConverter DISCARD = new ToLongConverter((byte) 0);
    public static final ToLongConverter TO_LONG = new ToLongConverter((byte) 1);
    public final byte kind;

    public ToLongConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ((Number) obj).intValue();
                return null;
            }
            default: {
                TimeValue result;
                TimeValue zeroValue;
                // Boolean.FALSE maps to a TimeValue holding UNSET; anything else must be an
                // Integer, so Boolean.TRUE or null fails with an exception.
                boolean isFalseRes = Checks.equal(obj, Boolean.FALSE);
                if (isFalseRes) {
                    long unset = TimeValue.UNSET;
                    zeroValue = new TimeValue(unset);
                } else {
                    obj.getClass();
                    long converted = TimeValues.fromInt((Integer) obj);
                    result = new TimeValue(converted);
                    return result;
                }
                result = zeroValue;
                return result;
            }
        }
    }
}
