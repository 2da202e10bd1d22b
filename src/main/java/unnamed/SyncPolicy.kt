/*
 * Checks the user's runInBackground setting first and only then asks the system whether the app is
 * background-restricted.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.melromex.model.AppSettings

/** Whether syncs may run as background work now: the user allows it and the system does not restrict the app. */
object SyncPolicy {
    @JvmStatic
    fun isAllowed(context: Context, settings: AppSettings): Boolean {
        if (!settings.background.runInBackground) return false
        val activities = context.getSystemService(ActivityManager::class.java)
        // Before Android P there is no isBackgroundRestricted, so only the setting counts there; a
        // null ActivityManager also counts as unrestricted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activities?.isBackgroundRestricted != true
    }
}
