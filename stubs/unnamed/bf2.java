package unnamed;

/** Stand-in for Compose (theme locals and composable lambdas, obfuscated names) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class bf2 {
    public static final LookupKey a = ThemeKeys.THEME;
}
