/*
 * Turns a tracked computation into a stream of distinct values: StateTracker evaluates handle
 * while change signals arrive on a one-slot channel, and each signal triggers a recompute that is
 * emitted only if it differs. When collection ends, including by cancellation, the finally block
 * unregisters the channel and disposes the observer.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class ManagedCollector(
    private val handle: Action
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        val collector = p1 as SuspendFlowCollector
        val tracker = StateTracker(23, false)
        tracker.observer = ChangeObserver()
        val changes = Channel<Any?>(1)
        try {
            var current = tracker.track(changes, handle)
            // The first value is emitted before any change is awaited.
            collector.emit(current)
            // Each change signal recomputes the value; only a different value is emitted
            while (true) {
                changes.receive()
                val next = tracker.track(changes, handle)
                if (next != current) {
                    collector.emit(next)
                    current = next
                }
            }
        } finally {
            (tracker.observer as ObserverHandle?)?.unregister(changes)
            val observer = tracker.observer as ObserverHandle?
            if (observer == null) {
                reportError("Called dispose on a manager that has been disposed of")
            }
            observer!!.dispose()
            tracker.observer = null
        }
    }
}
