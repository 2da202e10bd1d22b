/*
 * Reference-counted pin for one item. The first pin adds the item to the owner's list and pins the
 * parent held at that moment. Later pins only raise the count. Releases lower it, and the last one
 * undoes the first pin's work.
 */
package unnamed;

public final class PinnableItem {
    public final Object key;
    public final PinnedItemList owner;
    public boolean isDisposed;
    public final MutableValue parentHolder;
    public PinnableItem pinnedParent;
    public int index;
    public int pinsCount;

    public PinnableItem(Object key, PinnedItemList owner) {
        super();
        this.key = key;
        this.owner = owner;
        // The index starts at -1.
        this.index = -1;
        this.parentHolder = StateFactory.createState(null);
    }

    public final PinnableItem pin() {
        if (this.isDisposed) {
            Failures.illegalState("Pin should not be called on an already disposed item ");
        }
        // The parent is read from parentHolder only on the first pin. A change to the holder while
        // the item is pinned is not picked up until the count returns to 0 and it is pinned again.
        if (this.pinsCount == 0) {
            this.owner.items.add(this);
            MutableValue holder = this.parentHolder;
            pinnedParent = (PinnableItem) holder.getValue();
            PinnableItem parent = this.pinnedParent;
            if (parent != null) {
                parent.pin();
            }
        }
        this.pinsCount++;
        return this;
    }

    public final void release() {
        // After disposal, release does nothing.
        if (!this.isDisposed) {
            if (this.pinsCount <= 0) {
                Failures.illegalState("Release should only be called once");
            }
            this.pinsCount--;
            // For example, two pins followed by one release leave the count at 1, with the item
            // still in the owner's list and the parent still pinned.
            if (this.pinsCount == 0) {
                this.owner.items.remove(this);
                PinnableItem parent = this.pinnedParent;
                if (parent != null) {
                    parent.release();
                }
                this.pinnedParent = null;
            }
        }
    }
}
