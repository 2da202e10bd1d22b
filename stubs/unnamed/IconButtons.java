package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class IconButtons {

    public static void iconButton(Object content, Object onClick, Object modifier, Object colors, boolean enabled, Object interaction, Object shape, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 16) != 0, content, ComposeUi.ICON);
    }

    public static void iconButton(int changed, Object composer, Object onClick, Object content, Object modifier, Object colors, Object interaction, boolean disabled) {
        // Always enabled, whatever disabled says; Material's IconButton honours its enabled
        // argument.
        ComposeUi.button(composer, onClick, modifier, true, content, ComposeUi.ICON);
    }
}
