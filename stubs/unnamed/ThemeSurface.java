package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ThemeSurface {

    /** The layout id of a measurable (Modifier.layoutId). */
    public static Object layoutId(Measurable m) {
        return m.getLayoutId();
    }

    /** m with a pooled-layout transform; the stand-in pools no layouts, so m itself. */
    public static ModifierChain wrap(Object m, Object transform) {
        return Modifier.of(m);
    }

    public static void action(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        // Shape, colors, elevation and border are dropped in this and the overloads below, unlike
        // Compose's Button, Surface and TextButton.
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static void button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static void button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static void surface(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, Object composer, int changed, int defaults) {
        // A clickable Surface is shown as a filled button here, where Compose draws the content on
        // a plain surface container.
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static void surface(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.FILLED);
    }

    public static CardColors surfaceColor(long container, Object composer) {
        return new CardColors(container);
    }

    public static void textButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.TEXT);
    }

    public static void textButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.TEXT);
    }
}
