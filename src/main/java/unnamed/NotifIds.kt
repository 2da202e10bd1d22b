/*
 * Kept apart from the progress id, so a reminder never replaces the progress notification.
 */
package unnamed

/** Fixed notification ids: 1 is the background run's progress notification. */
object NotifIds {
    const val REMINDER = 2
}
