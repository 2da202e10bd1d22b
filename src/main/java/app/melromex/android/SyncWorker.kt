package app.melromex.android

import android.content.Context
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.AppContext
import unnamed.NotificationHelper
import unnamed.SyncPolicy
import unnamed.SyncState
import unnamed.runSyncWork

/**
 * Runs a sync as a foreground-promoted worker. The coordinator is paused for the
 * duration, and a Wi-Fi lock keeps the radio awake while the sync runs.
 */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val n = NotificationHelper.build(applicationContext, SyncState())
        // The three-argument ForegroundInfo with a service type requires API 29 (Q); older
        // versions get the two-argument form.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            ForegroundInfo(1, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else
            ForegroundInfo(1, n)
    }

    override suspend fun doWork(): Result {
        val app = AppContext.instance ?: error("AppGraph.init() was not called")
        // Skip when the sync policy does not allow running now.
        if (!SyncPolicy.isAllowed(applicationContext, app.settingsStore.current())) {
            // Returns success rather than retry, so WorkManager does not rerun this request when
            // the policy blocks it.
            return Result.success()
        }

        // Promote to a foreground task. Best-effort only: if that fails, log it
        // and keep going with the sync.
        try {
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            app.runLog.log(
                "WARN",
                "Background sync started without a foreground notification " +
                    "(${e.javaClass.simpleName}). Allow MelroMex to run without " +
                    "battery restrictions for reliable background syncs.",
            )
        }

        // Keep the Wi-Fi radio awake during the transfer. The lock is not
        // reference-counted, so a single acquire/release pair is enough.
        val wifiLock = try {
            val wm = applicationContext.getSystemService(WifiManager::class.java)
                ?.createWifiLock(
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                        @Suppress("DEPRECATION") WifiManager.WIFI_MODE_FULL_HIGH_PERF
                    else @Suppress("DEPRECATION") WifiManager.WIFI_MODE_FULL,
                    "MelroMex:sync",
                )
                ?.apply {
                    setReferenceCounted(false)
                    acquire()
                }
            // Yields the held lock, or null when no WifiManager exists or any step throws; the
            // sync then runs without it.
            wm
        } catch (_: Throwable) {
            null
        }

        // Set before the try, so the finally block always clears it, even when the sync throws.
        app.coordinator.paused = true
        try {
            // coroutineScope returns only after its child coroutines finish, so the finally block
            // cannot run while sync work is still active.
            coroutineScope {
                runSyncWork(app, this@SyncWorker)
            }
        } finally {
            app.coordinator.paused = false
            try { wifiLock?.release() } catch (_: Throwable) {}
        }
        return Result.success()
    }
}
