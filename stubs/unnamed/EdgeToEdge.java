package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx.activity's edge-to-edge set-up (EdgeToEdgeBase): lays the content out
 * behind the system bars and colours the bars with the styles' scrims. The subclasses add what
 * later API levels allow.
 */
public class EdgeToEdge {
    public void applyStyle(SystemBarStyle statusBar, SystemBarStyle navigationBar, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(statusBar.scrim(statusBarDark));
        window.setNavigationBarColor(navigationBar.scrim(navigationBarDark));
    }

    public void configureWindow(Window window) {
    }
}
