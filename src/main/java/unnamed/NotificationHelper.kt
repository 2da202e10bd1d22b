/*
 * Builds the ongoing progress notification from the current sync state and posts notifications by
 * id through the system manager; posting again with the same id updates that notification.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.melromex.R
import app.melromex.android.StopReceiver

/**
 * Posts the app's notifications, and builds the progress notification that a background run shows,
 * with a Stop action for StopReceiver.
 */
class NotificationHelper(context: Context) {
    @JvmField
    val manager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!

    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)

    companion object {
        @JvmStatic
        fun build(context: Context, state: SyncState): Notification {
            val run = state.active
            val stop = PendingIntent.getBroadcast(
                context, 0, Intent(context, StopReceiver::class.java), PendingIntent.FLAG_IMMUTABLE,
            )
            // Posted to the "progress" channel, which must exist for it to show; ongoing keeps the
            // user from swiping it away.
            val builder = Notification.Builder(context, "progress")
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .setContentTitle(if (run == null) "Sync in progress" else "Syncing “${run.jobName}”")
                .addAction(Notification.Action.Builder(null, "Stop", stop).build())
            if (run != null) {
                // folderIndex counts from 0, so index 1 of 3 for a folder named Photos reads
                // "Folder 2 of 3: Photos".
                val folder = run.folderName?.let { "Folder ${run.folderIndex + 1} of ${run.folderCount}: $it" }
                // Missing parts are dropped, so the separator appears only between two present
                // parts, and with neither part the text is empty.
                builder.setContentText(listOfNotNull(folder, run.progress?.status).joinToString(" · "))
                val progress = run.progress
                // A known step total gives a determinate bar; a zero total or missing progress
                // shows an indeterminate one.
                if (progress != null && progress.stepsTotal > 0) {
                    builder.setProgress(progress.stepsTotal, progress.stepsDone, false)
                } else {
                    builder.setProgress(0, 0, true)
                }
            }
            return builder.build()
        }
    }
}
