package unnamed;

/** Stand-in for Compose (theme locals and composable lambdas, obfuscated names) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class qo0 {

    public static ComposableBlock p(int key, Object block, Object composer) {
        return ThemeContext.remember(key, block, composer);
    }
}
