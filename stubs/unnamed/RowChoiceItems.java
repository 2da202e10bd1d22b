package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class RowChoiceItems {

    public static void rowItem(Object scope, boolean selected, Object onClick, Object icon, Object modifier, boolean enabled, Object label, boolean alwaysShowLabel, Object colors, Object composer, int changed) {
        // enabled, alwaysShowLabel and colors are ignored and the item is always enabled, unlike
        // Material3's NavigationBarItem, which honours them.
        ComposeUi.item(composer, true, selected, onClick, Modifier.EMPTY.weight(1f).then(Modifier.of(modifier)), true, icon, label);
    }
}
