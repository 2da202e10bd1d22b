package unnamed;

/** Stand-in for Compose UI's Dp: a length in density-independent pixels. */
public final class DpValue {
    public final float value;

    public DpValue(float value) {
        this.value = value;
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    /** Whether two dp values are equal (NaN equal to NaN, as unspecified). */
    public static boolean same(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DpValue && same(((DpValue) other).value, value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}
