/*
 * Runs the coordinator's queue to the end while a child coroutine turns every state it emits into
 * the worker's foreground notification, always under notification id 1.
 */
package unnamed

import androidx.work.ForegroundInfo
import app.melromex.android.SyncWorker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Drains the sync queue inside [worker], keeping its foreground notification on the current state. */
suspend fun runSyncWork(app: AppContext, worker: SyncWorker) = coroutineScope {
    val updates = launch {
        app.coordinator.state.flow.collect {
            worker.setForeground(ForegroundInfo(1, NotificationHelper.build(worker.applicationContext, it)))
        }
    }
    try {
        app.coordinator.drainQueue()
    } finally {
        // coroutineScope waits for its children, so the collector must be cancelled, even when
        // drainQueue throws, for the call to return.
        updates.cancel()
    }
}
