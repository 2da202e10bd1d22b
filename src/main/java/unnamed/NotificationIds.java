/*
 * Fresh ids start at 100, clear of the fixed ids in NotifIds; any code that reads or advances
 * nextId must hold LOCK's monitor.
 */
package unnamed;

/** Ids of the app's notifications: result notifications take fresh ids, counted under LOCK. */
public final class NotificationIds {
    public static final NotificationIds LOCK = new NotificationIds();
    public static int nextId = 100;

    private NotificationIds() {
    }
}
