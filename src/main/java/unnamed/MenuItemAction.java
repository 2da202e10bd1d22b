/*
 * Each menu entry gets its own instance around its own action, and all entries of a card share the
 * card's menuExpanded state.
 */
package unnamed;

import kotlin.Unit;

/**
 * Click of a job card's menu item: closes the menu, then runs the item's action. index is the
 * item's place in the menu, 0 to 4.
 */
public final class MenuItemAction implements Producer {
    public final Producer action;
    public final MutableValue menuExpanded;
    public final byte index;

    public MenuItemAction(Producer action, MutableValue menuExpanded, byte index) {
        this.action = action;
        this.menuExpanded = menuExpanded;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Collapsed before the action runs, so the menu is already closed when the action opens a
        // dialog, changes screen or throws.
        menuExpanded.setValue(false);
        action.invoke();
        return Unit.INSTANCE;
    }
}
