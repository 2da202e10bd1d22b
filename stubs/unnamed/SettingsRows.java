package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class SettingsRows {

    /**
     * Shape, colours, border, padding and icon are ignored; Compose's SegmentedButton draws with
     * them.
     */
    public static void option(Object scope, boolean selected, Object onClick, Object shape, Object modifier, boolean enabled, Object colors, Object border, Object contentPadding, Object icon, Object label, Object composer, int changed) {
        ComposeUi.item(composer, false, selected, onClick, modifier, true, label);
    }

    public static void row(Object modifier, float space, Object content, Object composer, int changed) {
        ComposeUi.group(composer, false, modifier, content);
    }
}
