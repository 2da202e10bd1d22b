package unnamed;

/**
 * Sizes and modification times both sides had for one path after the last finished sync.
 */
public final class PreviousState {
    public final long leftSize;
    public final long leftModified;
    public final long rightSize;
    public final long rightModified;

    public PreviousState(long leftSize, long leftModified, long rightSize, long rightModified) {
        this.leftSize = leftSize;
        this.leftModified = leftModified;
        this.rightSize = rightSize;
        this.rightModified = rightModified;
    }
}
