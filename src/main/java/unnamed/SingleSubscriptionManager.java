/*
 * Tracks one subscription for a flow. It keeps a pending value and snapshot set, and commit copies
 * them into saved and active copies under the inherited lock. The constructor registers an
 * ObserverLambda with the global snapshot's apply observers and wraps the same callback in a
 * scheduler that dispose stops. attach returns the same SettingsAction every time, while cancel
 * and dispose clear the subscription.
 */
package unnamed;

public final class SingleSubscriptionManager extends FlowManager {
    public Subscription subscription;
    public Object pendingValue;
    public Object savedValue;
    public SnapshotSet pendingSnapshot;
    public SnapshotSet activeSnapshot;
    public final SettingsAction flowManager;
    public final PassiveNatStrategy scheduler;

    public SingleSubscriptionManager() {
        super((byte) 1);

        this.flowManager = new SettingsAction(this, (byte) 1);

        // Register the apply observer with the global snapshot state
        ObserverLambda callback = new ObserverLambda(this, (byte) 26);
        GlobalSnapshotManager.advanceGlobalSnapshot(GlobalSnapshotManager.emptyObserver);
        synchronized (GlobalSnapshotManager.lock) {
            // The observer list is read and replaced inside the global lock, so concurrent
            // registrations cannot overwrite each other.
            GlobalSnapshotManager.applyObservers = ListUtils.plus(GlobalSnapshotManager.applyObservers, callback);
        }

        this.scheduler = new PassiveNatStrategy(callback, (byte) 9);
    }

    
    @Override
    public final void release(Subscription released) {
        pendingValue = null;
        pendingSnapshot = null;
    }

    
    @Override
    public final void commit() {
        // Example: pending A and active B end as active A and pending B. With no active set, a new
        // empty set becomes pending. With no pending set, the active set is cleared.
        synchronized (lock) {
            savedValue = pendingValue;
            if (pendingSnapshot == null) {
                activeSnapshot = null;
            } else {
                // Swap the pending and active sets, reusing the old active set for the next pending one
                SnapshotSet snapshot = activeSnapshot;
                if (snapshot == null) {
                    SnapshotSet emptySpec = PlaceholderSpecs.EMPTY_SPEC;
                    snapshot = new SnapshotSet();
                    activeSnapshot = snapshot;
                }
                activeSnapshot = pendingSnapshot;
                pendingSnapshot = snapshot;
            }
        }
    }

    
    @Override
    public final void dispose() {
        this.scheduler.stop();
        pendingValue = null;
        pendingSnapshot = null;

        synchronized (this.lock) {
            this.subscription = null;
            this.savedValue = null;
            this.activeSnapshot = null;
        }
    }

    
    @Override
    public final Transform attach(Subscription requested) {
        Subscription oldValue = this.subscription;
        // Re-attaching the same or an equal subscription is accepted. A different one, while
        // another is held, is reported through Check.illegalState.
        if (oldValue != null && !oldValue.equals(requested)) {
            Check.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }

        this.subscription = requested;
        return this.flowManager;
    }

    
    @Override
    public final void cancel(StopReason reason) {
        this.subscription = null;
        this.pendingValue = null;
        this.pendingSnapshot = null;
        // The pending fields were just cleared, so this commit leaves savedValue and
        // activeSnapshot null.
        this.commit();
    }
}
