package unnamed;

/** Stand-in for Compose foundation's ScrollState: remembered per call site; the ScrollView keeps the position. */
public final class ScrollState {
    /** The position the text selection code reads (the ScrollView keeps the live one). */
    public long position;

    /**
     * A plain remembered value; Compose's rememberScrollState is saveable and restores the
     * position.
     */
    public static ScrollState remember(Object composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object value = c.rememberedValue();
        if (!(value instanceof ScrollState)) {
            value = new ScrollState();
            c.updateRememberedValue(value);
        }
        return (ScrollState) value;
    }
}
