// Stand-in for AndroidX WorkManager's CoroutineWorker, ListenableWorker.Result and ForegroundInfo
// (not served here): setForeground posts the worker's notification.
package androidx.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

abstract class ListenableWorker(context: Context, val params: WorkerParameters) {
    val applicationContext: Context = context.applicationContext

    /** What a worker's run ended with. */
    sealed class Result {
        class Success : Result()
        class Failure : Result()
        class Retry : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun failure(): Result = Failure()
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result

    open suspend fun getForegroundInfo(): ForegroundInfo =
        throw IllegalStateException("No foreground info for ${javaClass.name}")

    /**
     * Only posts the notification and ignores foregroundServiceType, while WorkManager also runs
     * the work as a foreground service.
     */
    suspend fun setForeground(info: ForegroundInfo) {
        applicationContext.getSystemService(NotificationManager::class.java)!!
            .notify(info.notificationId, info.notification)
    }
}

class ForegroundInfo @JvmOverloads constructor(
    val notificationId: Int,
    val notification: Notification,
    val foregroundServiceType: Int = 0,
)
