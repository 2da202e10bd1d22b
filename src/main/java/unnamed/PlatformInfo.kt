package unnamed

import android.content.Context

/** What the app core needs from the system it runs on (AndroidPlatform on Android). */
interface PlatformInfo {
    val kind: PlatformKind
    val app: Context
    /** The system and device, for the head of each run log. */
    fun os(): String
    /** Whether the system offers wallpaper (dynamic) colours. */
    val supportsDynamicColor: Boolean get() = false
    /** A result notification; each gets a fresh id. */
    fun postResultNotification(kind: NoticeKind, title: String, text: String)
    /** A notification under a fixed [id], replacing the one posted before under it. */
    fun postResultNotification(id: Int, title: String, text: String)
}

/** The system the app runs on. */
enum class PlatformKind { ANDROID, DESKTOP }

/** How a result notification is filed. */
enum class NoticeKind { PROBLEM, FINISHED }
