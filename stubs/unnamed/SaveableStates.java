package unnamed;

/** Stand-in for Compose runtime's rememberSaveable under the holder name the launcher code calls; see {@link Effects#rememberSaveable}. */
public final class SaveableStates {
    public static Object rememberSaveable(Object[] inputs, Object saver, Object init, Object composer, int changed, int defaults) {
        // The saver is ignored, unlike Compose's rememberSaveable, which saves and restores the
        // value through it.
        return Effects.rememberSaveable(inputs, (kotlin.jvm.functions.Function0) init, composer);
    }
}
