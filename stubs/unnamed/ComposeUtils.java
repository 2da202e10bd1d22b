package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ComposeUtils {
    /** Hands value to the emitter and waits until it is taken; a resumed frame (null emitter) is done. */
    public static Object awaitCompletion(ValueEmitter emitter, Object value, kotlin.coroutines.Continuation<Object> continuation) {
        return emitter == null ? kotlin.Unit.INSTANCE : emitter.emit(value, continuation);
    }

    /** mutableStateOf(value) under the name PackedValueHolder calls. */
    public static ObservableState stateOf(Object value) {
        return (ObservableState) Remembers.stateOf(value);
    }

    /** The stand-in draws through Android views; nothing to invalidate. */
    public static void invalidateDraw(Object node) {
    }


    /**
     * Shape, elevation and every colour except the container colour are ignored here, while
     * Compose's Card applies all of them.
     */
    public static void card(Object modifier, Object shape, Object colors, Object elevation, Object content, Object composer, int changed, int defaults) {
        ComposeUi.card(composer, modifier, colors instanceof CardColors ? ((CardColors) colors).container : 0L, content);
    }

    public static ModifierChain materializeModifier(Object composer, Object m) {
        return Modifier.of(m);
    }
}
