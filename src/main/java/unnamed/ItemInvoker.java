/*
 * Holds what one list item needs and, when invoked as composable content, renders it through
 * ComposerFlags.
 */
package unnamed;

import kotlin.Unit;

/**
 * Renders one item at index by passing the stored target, holder and context to
 * ComposerFlags.renderItem.
 */
public final class ItemInvoker implements ComposableContent {
    public final Object target;
    public final int index;
    public final ItemProvider holder;
    public final ThemeContext context;
    public final int flags;

    public ItemInvoker(Object target, int index, ItemProvider holder, ThemeContext context, int flags) {
        this.target = target;
        this.index = index;
        this.holder = holder;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The caller's changed argument is only null-checked by getClass. The stored flags, with
        // bit 1 set, go through ComposerFlags.updateFlags instead.
        int changed = ComposerFlags.updateFlags(flags | 0x1);
        ComposerFlags.renderItem(target, index, holder, context, composer, changed);
        return Unit.INSTANCE;
    }
}
