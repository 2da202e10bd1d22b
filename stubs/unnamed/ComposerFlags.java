package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Stand-in for Compose runtime's small static helpers (changed-flag arithmetic and friends) that
 * the compiled bodies call, plus the enum-entries helper of the Kotlin standard library.
 */
public final class ComposerFlags {
    private ComposerFlags() {
    }

    /** The changed flags a restart or a forwarding call passes on (Compose's updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~(0x12492492 | 0x24924924)) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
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

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
