package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class StateUtils {

    public static MutableValue mutableStateOf(Object value) {
        return new MutableValue<>(value);
    }
    public static ImageVector expandMoreIcon = null;

    /** rememberUpdatedState of the key's value. */
    public static MutableValue stateFor(StateSpec key, Object composer) {
        return Effects.rememberUpdatedState(key.initial, composer);
    }
}
