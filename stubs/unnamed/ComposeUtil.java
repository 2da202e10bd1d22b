package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ComposeUtil {

    public static void launchedEffect(Object key1, Object key2, Object block, Object composer) {
        Effects.launchedEffect(composer, block, key1, key2);
    }

    /**
     * The composer is ignored here, though Compose expands composed modifier elements with it.
     */
    public static ModifierChain materializeModifier(Object composer, Object m) {
        return Modifier.of(m);
    }
}
