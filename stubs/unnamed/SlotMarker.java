package unnamed;

/**
 * Stand-in for Compose runtime's Composer.Empty: the value of a slot never filled, which
 * rememberedValue returns on a first composition. The holders the bodies read it from all point at
 * {@link #EMPTY}.
 */
public final class SlotMarker implements SentinelValue, EmptyMarker, EmptySentinel {
    public static final SlotMarker EMPTY = new SlotMarker();

    private SlotMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
