package unnamed;

/** Stand-in for Compose UI's TextUnit packing: a long holding the unit in bits 32-39 and the float value in the low bits. */
public final class TextUnits {
    public static final long UNSPECIFIED = 0L;

    private TextUnits() {
    }

    /** The size in sp, 0 where unspecified. */
    public static float sp(long packed) {
        return (packed & 0xff00000000L) == 0x100000000L ? Float.intBitsToFloat((int) packed) : 0f;
    }

    public static long pack(float sp) {
        return 0x100000000L | (Float.floatToRawIntBits(sp) & 0xffffffffL);
    }
}
