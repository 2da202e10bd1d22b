package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ContentLambdas {

    public static ComposableBlock of(int key, Object block, Object composer) {
        return ThemeContext.remember(key, block, composer);
    }
}
