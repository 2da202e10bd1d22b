package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class IconViews {

    public static void icon(Object vector, Object description, Object modifier, long tint, Object composer, int changed, int defaults) {
        ComposeUi.icon(composer, vector, description, modifier, tint);
    }
}
