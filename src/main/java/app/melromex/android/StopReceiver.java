/*
 * Broadcast receiver that asks the shared sync controller to stop; if AppContext.instance has not
 * been built yet, it reports through ErrorLog.fail instead.
 */
package app.melromex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ErrorLog;
import unnamed.AppContext;

/**
 * Stops the running sync when its broadcast arrives.
 */

public final class StopReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppContext graph = AppContext.instance;
        if (graph != null) {
            graph.syncController.stop();
            return;
        }
        ErrorLog.fail("AppGraph.init() was not called");
    }
}
