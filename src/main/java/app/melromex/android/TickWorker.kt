package app.melromex.android

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppContext
import unnamed.SyncPolicy
import unnamed.SyncRunnable
import unnamed.runScheduledSyncs

/**
 * WorkManager backstop for scheduled sync: it advances the schedule and then, if
 * the sync policy allows it, runs the sync directly on this worker.
 */
class TickWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = AppContext.instance ?: error("AppGraph.init() was not called")
        if (!SyncPolicy.isAllowed(applicationContext, app.settingsStore.current())) {
            // Returning here also leaves the schedule unadvanced.
            return Result.success()
        }
        val coordinator = app.coordinator
        // Advance the schedule off the main thread; a failure here does not stop the tick, a
        // cancelled worker does.
        try {
            withContext(Dispatchers.IO) {
                coordinator.runScheduledSyncs()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
        }
        // Runs even when runScheduledSyncs threw.
        coordinator.scheduleWorker()

        // Run the sync directly on this worker.
        val next = coordinator.nextScheduledTime()
        // run() is called directly, so this tick reports success only after the sync returns.
        SyncRunnable(applicationContext, next, promote = true, settings = app.settingsStore.current()).run()
        return Result.success()
    }
}
