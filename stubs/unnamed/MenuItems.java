/*
 * menuItem drops trailingIcon and colors, which Compose's DropdownMenuItem shows and applies.
 */
package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public class MenuItems {

    public static void menuItem(Object text, Object onClick, Object modifier, Object leadingIcon, boolean enabled, Object trailingIcon, Object colors, Object composer, int changed, int defaults) {
        ComposeUi.item(composer, false, false, onClick, Modifier.EMPTY.fill(true, false).then(Modifier.of(modifier)), enabled || (defaults & 16) != 0, leadingIcon, text);
    }
}
