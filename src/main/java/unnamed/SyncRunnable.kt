/*
 * When a next time is given and background running is on, schedules one TickWorker after the time
 * remaining. It uses a fixed unique work name. When promote is set, it then drains the
 * coordinator's queue on the same thread.
 */
package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.melromex.android.TickWorker
import app.melromex.model.AppSettings
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

/**
 * Schedules the next scheduled-sync check (TickWorker) at [next], replacing the one before; with
 * [promote] it also runs the queued syncs on the calling thread before returning.
 */
class SyncRunnable(
    private val context: Context,
    private val next: Long?,
    private val promote: Boolean,
    private val settings: AppSettings,
) : Runnable {
    override fun run() {
        // With no next time, or with background running off, no tick is scheduled; the drain below
        // can still run.
        if (next != null && settings.background.runInBackground) {
            // Clamped at zero, so a time already past runs the check at once; a next time 30
            // seconds ahead gives a delay of 30000 ms.
            val delay = (next - System.currentTimeMillis()).coerceAtLeast(0)
            val tick = OneTimeWorkRequest.Builder(TickWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE under the one name keeps at most one pending tick, because a newer schedule
            // cancels the older one.
            WorkManager.getInstance(context).enqueueUniqueWork("melromex-tick", ExistingWorkPolicy.REPLACE, tick)
        }
        if (promote) {
            // Without the app instance the drain is skipped, though the tick above may already be
            // scheduled.
            val app = AppContext.instance ?: return
            // runBlocking holds the calling thread until drainQueue finishes.
            runBlocking { app.coordinator.drainQueue() }
        }
    }
}
