package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class y6 {

    public static void e(int changed, Object composer, Object onClick, Object content, Object modifier, Object colors, Object interaction, boolean disabled) {
        ComposeUi.button(composer, onClick, modifier, true, content, ComposeUi.ICON);
    }
}
