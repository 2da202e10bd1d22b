package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Buttons {

    /** A segmented item's plain rectangle. */
    public static final ItemShape rectangleShape = new ItemShape();

    /**
     * Shape, colors and elevation are ignored here, and the button always gets this stub's filled
     * look, where Material's Button draws with them.
     */
    public static void button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static CardColors cardColors(long container, Object composer) {
        return new CardColors(container);
    }

    public static void iconButton(int changed, Object composer, Object onClick, Object content, Object modifier, Object colors, Object interaction, boolean disabled) {
        ComposeUi.button(composer, onClick, modifier, true, content, ComposeUi.ICON);
    }

    public static void primaryButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static void secondaryButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.OUTLINED);
    }
}
