package unnamed;

/**
 * Stand-in for Compose runtime's change-list Operation: how many int and object arguments it
 * takes, its kind, and what it does to the applier and slots when the list is executed.
 */
public abstract class EditOperation {
    public final int intCount;
    public final int objectCount;
    public final int kind;

    public EditOperation(int intCount, int objectCount, int kind) {
        this.intCount = intCount;
        this.objectCount = objectCount;
        this.kind = kind;
    }

    public abstract void execute(ArgumentReader args, NodeApplier applier, SlotEditor slots, RememberTracker tracker, EntryProvider provider);
}
