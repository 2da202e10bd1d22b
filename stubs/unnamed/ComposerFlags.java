package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Stand-in for Compose runtime's small static helpers (changed-flag arithmetic and friends) that
 * the compiled bodies call, plus the enum-entries helper of the Kotlin standard library.
 */
public final class ComposerFlags {
    /** The stand-in lays out through Android views; nothing to invalidate. */
    public static void invalidateLayout(Object node) {
    }

    private ComposerFlags() {
    }

    /** The changed flags a restart or a forwarding call passes on (Compose's updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~(0x12492492 | 0x24924924)) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /** A lazy layout's item (LazyLayoutPinnableItem): its content, keyed by the item's key. */
    public static void renderItem(Object key, int index, ItemProvider pinnedItems, ThemeContext content, Object composer, int changed) {
        ((ComposerImpl) composer).startReplaceGroup(key == null ? index : key.hashCode());
        content.invoke(composer, (changed >> 9) & 14);
        ((ComposerImpl) composer).endGroup();
    }

    public static int update(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    /** FlowRow: the content's children in lines, with the arrangements' spacing. */
    public static void flowRow(Object modifier, Object horizontal, Object vertical, Object itemAlignment, int maxItemsInEachRow, int maxLines, Object content, Object composer, int changed, int defaults) {
        ComposeUi.flowRow(composer, modifier, horizontal, vertical, content);
    }

    /** A top app bar's layout: leading content, the title (taking the free width), trailing content, on containerColor. */
    public static void layoutBar(Object title, Object leading, Object trailing, Object textStyle, long containerColor, long contentColor, Object composer, int changed) {
        ComposeUi.item(composer, false, false, null, Modifier.EMPTY.fill(true, false).background(containerColor), true, leading,
                (kotlin.jvm.functions.Function2) (c, f) -> {
                    ComposeUi.container(c, -28, NodeConstructor.INSTANCE, Modifier.EMPTY.weight(1f), title);
                    return kotlin.Unit.INSTANCE;
                }, trailing);
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /** Compose's KeyEvent.type: 2 key down, 1 key up, 0 other. */
    public static int keyTypeOf(android.view.KeyEvent event) {
        return event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 2 : event.getAction() == android.view.KeyEvent.ACTION_UP ? 1 : 0;
    }
}
