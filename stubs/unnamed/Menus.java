/*
 * dropdownMenu ignores offset, shape, colour, elevation, scroll state and properties.
 */
package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Menus {

    public static void dropdownMenu(Object expanded, Object onDismiss, Object modifier, long offset, Object scrollState, Object properties, Object shape, long containerColor, float tonalElevation, Object content, Object composer, int changed, int defaults) {
        ComposeUi.menu(composer, (Boolean) expanded, onDismiss, content);
    }
}
