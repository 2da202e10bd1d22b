package unnamed;

/**
 * Stand-in for Compose UI's MeasureScope as the layout-modifier lambdas call it: dp to pixels, and
 * the layout result of a size with its placement block. The stand-in lays out through Android
 * views, so nothing calls these lambdas; see {@link MeasurePolicy}.
 */
public interface LayoutScaffold {
    int toPx(float dp);

    Object layout(int width, int height, Object layer, Object placement);

    Object layoutWithRules(int width, int height, Object layer, Object rules, Object placement);
}
