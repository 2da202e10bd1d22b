package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class LazyLists {

    public static void lazyColumn(int changed, int defaults, Object horizontalAlignment, Object flingBehavior, Object verticalArrangement, Object composer, Object state, Object content, Object userScrollEnabled, Object modifier, Object contentPadding, boolean reverseLayout) {
        // state, flingBehavior, userScrollEnabled and reverseLayout are ignored, though Compose's
        // LazyColumn honours them.
        ComposeUi.lazyColumn(composer, PaddingValues.apply(modifier, contentPadding), content, verticalArrangement, horizontalAlignment);
    }

    /** The pause icon (Icons.Outlined.Pause) of the active-run panel; shown by name. */
    public static ImageVector pausedIcon() {
        return new ImageVector("Outlined.Pause", 24.0F, 24.0F, java.util.Collections.emptyList());
    }
}
