package unnamed;

/**
 * Reordering these constants changes their ordinal() values and natural ordering.
 */
public enum StorageLocation {
    INTERNAL,
    SD_CARD,
    USB,
    HOME,
    DRIVE,
    FOLDER;
}
