package unnamed;

import kotlin.enums.EnumEntries;

/**
 * The root screen's destinations, in the order the navigation shows them; label is the item's
 * text and icon its icon's name.
 */
public enum ChoiceOption {
    SYNCS("Syncs", "Outlined.Sync"),
    HISTORY("History", "Outlined.History"),
    PLACES("Places", "Outlined.Folder"),
    SETTINGS("Permissions, privacy and help", "Outlined.Settings");

    public static final EnumEntries entries = ComposerFlags.enumEntries(values());

    public final String label;
    public final ImageVector icon;

    ChoiceOption(String label, String icon) {
        this.label = label;
        this.icon = new ImageVector(icon, 24.0f, 24.0f, java.util.Collections.emptyList());
    }
}
