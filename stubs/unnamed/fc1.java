package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class fc1 {

    public static void w(int hash, Object composer, Object setter, Object composer2, Object action) {
        NodeUpdater.set(composer, setter, hash);
    }
}
