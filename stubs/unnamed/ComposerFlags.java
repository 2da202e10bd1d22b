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

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
