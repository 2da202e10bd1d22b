/*
 * Hosts the app's single screen. onCreate styles the window edge to edge with the implementation
 * that matches the SDK level, then installs the composed content, reusing a ContentView already in
 * the window or adding a new one. onStart and onStop bracket the visible period: they flip the
 * network foreground state and install or clear the platform's permission callback. onStart also
 * records the boot count, asks once for notifications and starts a sync on open. Permission
 * results go to onPermissionsResult, which releases the platform's pending latch.
 */
package app.melromex.android;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import app.melromex.R;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.AndroidPlatform;
import unnamed.AppContext;
import unnamed.AppRoot;
import unnamed.BaseActivity;
import unnamed.ComposableBlock;
import unnamed.ComposableContent;
import unnamed.ComposerImpl;
import unnamed.Composer;
import unnamed.ContentLambda;
import unnamed.ContentView;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.ErrorLog;
import unnamed.Layouts;
import unnamed.LifecycleOwners;
import unnamed.NightModeCheck;
import unnamed.NotificationHelper;
import unnamed.PassiveNatStrategy;
import unnamed.PermissionContract;
import unnamed.PermissionLauncher;
import unnamed.PermissionLauncherCallback;
import unnamed.SavedStateOwners;
import unnamed.ScrimColors;
import unnamed.StateCell;
import unnamed.SystemBarStyle;
import unnamed.UiTask;
import kotlin.Unit;
import unnamed.ViewModelOwners;

/**
 * The app's activity: sets up the content, tells the app graph whether it is in the foreground
 * and asks for permissions.
 */

public final class MainActivity extends BaseActivity {
    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; its result callback is built from this activity.
     */
    private final PermissionLauncher permissionRequest =
            registerForActivityResult(
                    new PermissionContract((byte) 1),
                    new PassiveNatStrategy(this, (byte) 6)
            );

    // Entry points used by the callback classes.
    public static void handlePermissionsResult(MainActivity activity, Map map) {
        onPermissionsResult(activity, map);
    }

    public static Unit renderContent(MainActivity activity, Composer composer, int skip) {
        return composeContent(activity, composer, skip);
    }

    public static Unit onPlatformPermissionRequest(MainActivity activity, String[] permissions) {
        return askForPermissions(activity, permissions);
    }

    public static void runPermissionRequest(MainActivity activity, String[] permissions) {
        launchPermissionRequest(activity, permissions);
    }

    /**
     * Reads the graph that MelroMexApplication.onCreate stores in AppContext.instance; when it is
     * missing, the problem goes to ErrorLog.fail and null is returned.
     */
    private AppContext getGraph() {
        AppContext graph = AppContext.instance;
        if (graph != null) {
            return graph;
        }
        ErrorLog.fail("AppGraph.init() was not called");
        return null;
    }

    private AndroidPlatform getPlatform() {
        return getGraph().app;
    }

    private static void onPermissionsResult(MainActivity activity, Map map) {
        AndroidPlatform platform = activity.getPlatform();
        // The latch is counted down before the results are checked, so whatever awaits it is
        // released whether or not permissions were granted; it is then cleared so a later result
        // cannot count down an old latch.
        CountDownLatch latch = platform.pendingLatch;
        if (latch != null) {
            latch.countDown();
        }
        platform.pendingLatch = null;
        // Stops at the first denied entry, so several denials still show one message and an empty
        // map shows none; for example, one granted and one denied entry shows the error once.
        for (Object granted : map.values()) {
            if (!(Boolean) granted) {
                activity.getGraph().notifier.showError("Permission not granted. You can change this in Android Settings › Apps › MelroMex.");
                return;
            }
        }
    }

    private static Unit askForPermissions(MainActivity activity, String[] permissions) {
        // Hands the permissions to a task run on the UI thread, so this can be called from any
        // thread; it returns without waiting for the user's answer.
        activity.runOnUiThread(new UiTask(activity, permissions, (byte) 6));
        return Unit.INSTANCE;
    }

    private static void launchPermissionRequest(MainActivity activity, String[] permissions) {
        try {
            activity.permissionRequest.launch(permissions);
        } catch (Throwable e) {
            // The request is skipped when it cannot be launched.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NightModeCheck lightCheck = new NightModeCheck((byte) 5);
        SystemBarStyle light = new SystemBarStyle(0, 0, lightCheck);
        NightModeCheck darkCheck = new NightModeCheck((byte) 5);
        SystemBarStyle dark = new SystemBarStyle(ScrimColors.LIGHT_SCRIM, ScrimColors.DARK_SCRIM, darkCheck);
        View view = getWindow().getDecorView();
        // Picks the newest implementation the SDK allows: 30 or higher gets EdgeToEdgeApi30, 29
        // gets Api29, 28 gets Api28, and anything lower gets the base class; an SDK 29 device, for
        // example, uses EdgeToEdgeApi29.
        EdgeToEdge impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new EdgeToEdgeApi30() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new EdgeToEdgeApi29() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new EdgeToEdgeApi28() : new EdgeToEdge();
        // The two booleans come from running each style's night-mode check against the decor
        // view's resources; the light style has zero scrims, while the dark one uses the
        // ScrimColors pair.
        impl.applyStyle(
                light,
                dark,
                getWindow(),
                view,
                (Boolean) lightCheck.invoke(view.getResources()),
                (Boolean) darkCheck.invoke(view.getResources())
        );
        impl.configureWindow(getWindow());
        super.onCreate(savedInstanceState);
        ComposableContent content = new ComposableBlock(
                -804396240,
                true,
                new ContentLambda(this, (byte) 15)
        );
        // Checks the first child of the content frame; when it is already a ContentView, only its
        // content is replaced, so no second view is stacked on top.
        View existingContent = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ContentView existingComposeView = (existingContent instanceof ContentView) ? (ContentView) existingContent : null;
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(content);
        } else {
            ContentView contentView = new ContentView(this);
            contentView.setParentCompositionContext(null);
            contentView.setContent(content);
            View rootView = getWindow().getDecorView();
            // Register this activity as the view tree's owners where none is set yet
            if (LifecycleOwners.get(rootView) == null) {
                // These tags are set before setContentView attaches the new view, so the composed
                // content finds this activity as its lifecycle, view-model and saved-state owner.
                rootView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelOwners.get(rootView) == null) {
                rootView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateOwners.get(rootView) == null) {
                rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(contentView, Layouts.FILL);
        }
    }

    private static Unit composeContent(MainActivity activity, Composer composer, int skip) {
        // changed is false only when the low two bits of skip are exactly 2: skip 2 gives false,
        // while 0, 1 and 3 give true. When shouldExecute declines, skipToGroupEnd passes over the
        // group instead of drawing AppRoot.Content.
        boolean changed = (skip & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(skip & 1, changed)) {
            AppRoot.Content(activity.getGraph(), composerImpl, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onStart() {
        super.onStart();
        AndroidPlatform platform = getPlatform();
        // The callback exists only while the activity is started; onStop clears it, so platform
        // requests made while stopped find no launcher.
        platform.permissionLauncher = new PermissionLauncherCallback(this, (byte) 17);
        ((StateCell) getGraph().network.foreground).updateState(null, Boolean.TRUE);

        // Remember the boot count at which the app was opened; -1 when it cannot be read
        int bootNumber;
        try {
            bootNumber = Settings.Global.getInt(getContentResolver(), Settings.Global.BOOT_COUNT);
        } catch (Throwable e) {
            bootNumber = -1;
        }

        // Kept under "opened" in its own preferences file and overwritten on every start; apply()
        // writes it in the background.
        getSharedPreferences("melromex_boot", Context.MODE_PRIVATE).edit()
                .putInt("opened", bootNumber)
                .apply();

        SharedPreferences ui = getSharedPreferences("melromex_ui", Context.MODE_PRIVATE);

        // Ask once for the notification permission when syncs may run in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && getGraph().settingsStore.current().getBackground().getRunInBackground()) {
            NotificationHelper notifyHelper = new NotificationHelper(getPlatform().app);
            boolean asked = ui.getBoolean("askedNotifications", false);
            // The flag is written before the launch, so the prompt is offered at most once even
            // when the user dismisses it or the launch throws. POST_NOTIFICATIONS is a runtime
            // permission only from Android 13, which is why the TIRAMISU check comes first.
            if (!notifyHelper.manager.areNotificationsEnabled() && !asked) {
                ui.edit().putBoolean("askedNotifications", true).apply();
                try {
                    permissionRequest.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
                } catch (Throwable e) {
                    // The request is skipped when it cannot be launched.
                }
            }
        }

        getGraph().syncController.syncOnOpen();
    }

    @Override
    public void onStop() {
        ((StateCell) getGraph().network.foreground).updateState(null, Boolean.FALSE);
        AndroidPlatform platform = getPlatform();
        // Mirrors onStart in reverse: foreground becomes false and the launcher is dropped before
        // the settings store is released and super.onStop runs.
        platform.permissionLauncher = null;
        getGraph().settingsStore.release();

        super.onStop();
    }
}
