package unnamed;

/** Stand-in for Compose's DropdownMenuItem under another holder name the compiled bodies call; see {@link MenuItems}. */
public final class Dialogs extends MenuItems {
}
