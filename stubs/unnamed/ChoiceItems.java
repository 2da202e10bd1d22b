package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ChoiceItems {

    /**
     * enabled is ignored here, so the item always stays clickable, where Material's items stop
     * responding when it is false.
     */
    public static void columnItem(boolean selected, Object onClick, Object icon, Object modifier, boolean enabled, Object label, boolean alwaysShowLabel, Object colors, Object composer, int changed) {
        ComposeUi.item(composer, true, selected, onClick, modifier, true, icon, label);
    }
}
