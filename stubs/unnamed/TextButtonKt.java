package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class TextButtonKt {

    public static void textButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object content, Object composer, int changed, int defaults) {
        // Shape, colors, elevation and border are ignored, unlike Material's TextButton.
        ComposeUi.button(composer, onClick, modifier, enabled || (defaults & 4) != 0, content, ComposeUi.TEXT);
    }
}
