package app.melromex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Checks;
import unnamed.ErrorLog;
import unnamed.AppContext;

/**
 * Runs after the device restarted or the app was updated: logs which of the two happened and
 * lets the sync controller resume.
 */

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppContext graph = AppContext.instance;
        if (graph != null) {
            // Any action other than BOOT_COMPLETED is logged as an app update, so only those two
            // broadcasts belong here.
            graph.logger.log("INFO", Checks.equal(intent.getAction(), "android.intent.action.BOOT_COMPLETED") ? "Device restarted" : "App updated");
            graph.syncController.resume();
            return;
        }
        // Reached when the broadcast arrives before the application built the graph; nothing is
        // resumed then.
        ErrorLog.fail("AppGraph.init() was not called");
    }
}
