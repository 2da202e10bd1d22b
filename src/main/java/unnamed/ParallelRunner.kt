package unnamed

import java.util.concurrent.atomic.AtomicInteger

// Collects one flow into the shared channel; the last runner to finish closes it.
class ParallelRunner(
    val tasks: Array<DataFlow>,
    val index: Int,
    val remaining: AtomicInteger,
    val onComplete: EventChannel,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        try {
            tasks[index].collect(SuspendEmitter(onComplete, index))
        } finally {
            // Being in finally, a failed or cancelled collect still counts down. Otherwise the
            // channel would never close.
            if (remaining.decrementAndGet() == 0) onComplete.close(null)
        }
    }
}
