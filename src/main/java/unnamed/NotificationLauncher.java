/*
 * Asks the user to allow notifications in the way the running Android version supports, through
 * the launcher and platform captured when the screen set the request up.
 */
package unnamed;

import android.os.Build;

/**
 * The notification-permission request a screen remembers (AndroidPlatform.rememberNotificationLauncher):
 * launch asks for POST_NOTIFICATIONS where the system prompts for it (API 33+) and opens the app's
 * notification settings below that; the answer lands in answer.
 */
public final class NotificationLauncher {
    public final AndroidPlatform platform;
    public final MutableValue answer;
    public final ResultLauncherRef launcher;

    public NotificationLauncher(AndroidPlatform platform, MutableValue answer, ResultLauncherRef launcher) {
        this.platform = platform;
        this.answer = answer;
        this.launcher = launcher;
    }

    public void launch() {
        // Android 13 (API 33) added the runtime permission; older systems offer only the settings
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch("android.permission.POST_NOTIFICATIONS");
        } else {
            platform.requestNotificationPermission();
        }
    }
}
