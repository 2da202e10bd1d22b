package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ComposeHelpers {

    public static ModifierChain materialize(Object composer, Object m) {
        return Modifier.of(m);
    }

    public static kotlinx.coroutines.CoroutineScope rememberCoroutineScope(Object composer) {
        return Effects.rememberCoroutineScope(composer);
    }

    public static void runEffect(Object composer, Object block, Object key) {
        Effects.launchedEffect(composer, block, key);
    }

    /** DisposableEffect(key): runs effect (a Function1 of the effect scope) and disposes what it returns. */
    public static void observe(Object key, Object effect, Object composer) {
        // The effect gets null here instead of Compose's DisposableEffectScope.
        Effects.disposableEffect(composer, () -> ((kotlin.jvm.functions.Function1) effect).invoke(null), key);
    }
}
