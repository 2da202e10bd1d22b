/*
 * Runs at each process start: it creates the two notification channels the sync uses, then builds
 * the shared AppContext that the activity and receivers read from AppContext.instance.
 */
package app.melromex.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import unnamed.AndroidPlatform;
import unnamed.AppContext;
import unnamed.ConverterRef;

public final class MelroMexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = getSystemService(NotificationManager.class);
        // When there is no NotificationManager, the channels are skipped but the graph is still
        // built.
        if (manager != null) {
            NotificationChannel channel = new NotificationChannel("progress", "Sync in progress", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Shown while a sync runs in the background");
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
            NotificationChannel channel1 = new NotificationChannel("results", "Sync results", NotificationManager.IMPORTANCE_DEFAULT);
            channel1.setDescription("Finished syncs, problems and backup reminders");
            manager.createNotificationChannel(channel1);
        }

        Object lock = AppContext.lock;
        AndroidPlatform googlePlatform = new AndroidPlatform(this);
        ConverterRef converter = new ConverterRef((byte) 9);
        // The platform and converter are built outside the lock; only the first call that finds
        // instance null installs its objects.
        synchronized (lock) {
            if (AppContext.instance == null) {
                AppContext.instance = new AppContext(googlePlatform, converter);
            }
        }
    }
}
