package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class TabRows {

    /**
     * Unlike Material's TabRow, the indicator, divider, colors and selectedIndex are never used.
     */
    public static void tabRow(int selectedIndex, Object modifier, long containerColor, long contentColor, Object indicator, Object divider, Object tabs, Object composer, int changed) {
        ComposeUi.group(composer, false, modifier, tabs);
    }
}
