package unnamed;

/** Stand-in for Compose runtime's mutableStateOf and rememberUpdatedState under the holder name the launcher code calls. */
public final class Remembers {
    public static MutableValue stateOf(Object value) {
        return new MutableValue<>(value);
    }

    public static MutableValue rememberState(Object value, Object composer) {
        return Effects.rememberUpdatedState(value, composer);
    }
}
