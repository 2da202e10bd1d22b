/*
 * Keeps the global snapshot's lock, its apply observers and helpers that combine read observers
 * and make forwarding snapshots. States write through at once, so the global snapshot has no
 * records to apply, and advancing it only runs the given observer.
 */
package unnamed

// Stand-in for Compose runtime's global snapshot as SingleSubscriptionManager and MultiTransform
// use it: the apply observers, registered under the global lock. The stand-in keeps no snapshot
// records (its states write through at once), so advancing the global snapshot applies nothing.

/** The global snapshot's lock and apply observers. */
object GlobalSnapshotManager {
    @JvmField val lock = Any()
    @JvmField var applyObservers: List<@JvmSuppressWildcards Transform> = emptyList()
    @JvmField val emptyObserver: Transform = ObserverLambda(null, 0)

    /** The global snapshot: the one every snapshot without a parent forwards to. */
    @JvmField val globalSnapshot = GlobalLazyState()

    /** [readObserver] then [parentObserver] (left out unless [mergeParent]), as one observer. */
    @JvmStatic
    fun mergedReadObserver(readObserver: Transform?, parentObserver: Transform?, mergeParent: Boolean): Transform? {
        val parent = if (mergeParent) parentObserver else null
        // With one side missing, or both the same, that single observer is returned, so it never
        // runs twice for one read. For example, mergeParent false returns readObserver alone.
        if (readObserver == null || parent == null || readObserver == parent) return readObserver ?: parent
        // Otherwise each read reaches readObserver first and then the parent.
        return Transform { state -> readObserver.invoke(state); parent.invoke(state) }
    }

    /** A snapshot forwarding to [previous] that reads through [readObserver]; it disposes [previous] when it [ownsPrevious]. */
    @JvmStatic
    fun createTransparentSnapshot(previous: LazyState, readObserver: Transform?, ownsPrevious: Boolean): LazyState =
        TransparentLazyState(previous, readObserver, ownsPrevious)

    /** Advances the global snapshot, first running observer on it; nothing is pending to apply. */
    @JvmStatic
    fun advanceGlobalSnapshot(observer: Transform) {
        // Called with null because there is no set of changes to pass.
        observer.invoke(null)
    }
}

/** A snapshot observer; kind 26 is a flow manager's apply observer, which needs nothing scheduled here. */
class ObserverLambda(@JvmField val owner: Any?, @JvmField val kind: Byte) : Transform {
    /**
     * Ignores its argument and does nothing.
     */
    override fun invoke(changed: Any?): Any? = Unit
}
