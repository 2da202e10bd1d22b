package unnamed;

/**
 * What a sync does with one path; toDestination tells which side is written.
 */
public enum PlanAction {
    CREATE_DEST_FOLDER(true),
    COPY_TO_DEST(true),
    UPDATE_DEST(true),
    DELETE_DEST(true),
    CREATE_SOURCE_FOLDER(false),
    COPY_TO_SOURCE(false),
    UPDATE_SOURCE(false),
    DELETE_SOURCE(false),
    /** Changed on both sides: the older file is kept under a conflict name on both sides. */
    KEEP_BOTH(true);

    public final boolean toDestination;

    PlanAction(boolean toDestination) {
        this.toDestination = toDestination;
    }
}
