/*
 * Snapshot state that forwards reads of the id, invalid set and read-only flag, plus modification
 * and initialization notices, to its parent, or to the global snapshot when there is no parent. It
 * keeps only its own read observer and the thread it was created on. The read observer is merged
 * at construction from the given observer and the parent's or global observer. Nested snapshots
 * taken from it carry that merged observer down.
 */
package unnamed;

public final class ForwardingLazyState extends LazyState {
    public final LazyState parent;
    public final boolean mergeParentObserver;
    public final boolean ownsParent;
    public Transform readObserver;
    public final long threadId;

    public ForwardingLazyState(LazyState parent, Transform observer, boolean mergeParentObserver, boolean ownsParent) {
        // The base id 0 and empty invalid set are not what callers see, since these getters
        // forward to parentOrGlobal.
        super(0L, IdSet.empty);
        this.parent = parent;
        this.mergeParentObserver = mergeParentObserver;
        this.ownsParent = ownsParent;
        Transform parentObserver;
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            parentObserver = GlobalSnapshotManager.globalSnapshot.observer;
        }
        this.readObserver = GlobalSnapshotManager.mergedReadObserver(observer, parentObserver, mergeParentObserver);
        this.threadId = Threads.currentThreadId();
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        // Only an owned parent is disposed with this state; a borrowed parent stays live.
        if (this.ownsParent) {
            LazyState parent = this.parent;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override
    public final IdSet getInvalid() {
        return parentOrGlobal().getInvalid();
    }

    @Override
    public final Transform getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean getReadOnly() {
        return parentOrGlobal().getReadOnly();
    }

    @Override
    public final long getSnapshotId() {
        return parentOrGlobal().getSnapshotId();
    }

    @Override
    public final Transform getWriteObserver() {
        // Always null; only the read observer is tracked here.
        return null;
    }

    @Override
    public final void nestedActivated() {
        // Nested activation is not supported: Failures.unsupported runs, and the throw that
        // follows ensures the call never returns normally.
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void notifyObjectsInitialized() {
        parentOrGlobal().notifyObjectsInitialized();
    }

    @Override
    public final void recordModified(StateObjectRef state) {
        parentOrGlobal().recordModified(state);
    }

    @Override
    public final LazyState takeNestedSnapshot(Transform observer) {
        Transform merged = GlobalSnapshotManager.mergedReadObserver(observer, this.readObserver, true);
        // Without parent-observer merging, the parent's nested snapshot gets no observer, and the
        // merged observer is applied by a transparent wrapper instead.
        if (!this.mergeParentObserver) {
            return GlobalSnapshotManager.createTransparentSnapshot(parentOrGlobal().takeNestedSnapshot(null), merged, true);
        }
        return parentOrGlobal().takeNestedSnapshot(merged);
    }

    public final LazyState parentOrGlobal() {
        LazyState parent = this.parent;
        return parent == null ? GlobalSnapshotManager.globalSnapshot : parent;
    }
}
