/*
 * Launches MainActivity under Robolectric and walks its view tree to check which navigation labels
 * exist and which destination container is shown. start() sets the editor to IdleTarget so every
 * test begins on a list with no editor, then idles the main looper before it reads the window.
 * navItem picks the label to click, while find reports whether a shown view matches text or a
 * description. Teardown clears AppContext.instance so each test gets a new graph.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.melromex.android.MainActivity;

/** The app starts on its root screen with the navigation, and a navigation item switches the destination. */
@RunWith(RobolectricTestRunner.class)
public class RootScreenTest {
    @After
    public void forgetGraph() {
        AppContext.instance = null;
    }

    private static View start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start from the Syncs list with no editor open.
        AppContext.instance.navigation.editor.setValue(IdleTarget.INSTANCE);
        // The editor change only reaches the views after the pending main-thread work runs.
        ShadowLooper.idleMainLooper();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void startsWithTheNavigation() {
        View root = start();
        for (String label : new String[]{"Syncs", "History", "Places", "Permissions, privacy and help"}) {
            // The label is also the assertion message, so a failure names the missing item.
            assertNotNull(label, find(root, label, false));
        }
    }

    @Test
    public void choosingADestinationSwitchesTheScreen() {
        View root = start();
        ((View) navItem(root, "History").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Destinations are told apart by the content description of their container, hence true;
        // after the switch only the History container is shown.
        assertNotNull(find(root, "History", true));
        assertNull(find(root, "Syncs", true));
        ((View) navItem(root, "Syncs").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(root, "Syncs", true));
        assertNull(find(root, "History", true));
    }

    /** The navigation item's label: the last text so shown (the bar or rail follows the destination, whose tabs may share labels). */
    private static View navItem(View view, String label) {
        // A view counts only if it is shown and its text equals the label; contentEquals compares
        // the CharSequence as it is.
        View last = view instanceof TextView && view.isShown() && label.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = navItem(((ViewGroup) view).getChildAt(i), label);
                // A later match replaces an earlier one, so the last shown match in depth-first
                // order is returned, or null if there is none.
                last = found != null ? found : last;
            }
        }
        return last;
    }

    /** The shown view with text (a TextView), or described so (a destination's container). */
    private static View find(View view, String text, boolean described) {
        // Hidden subtrees are skipped whole, so a destination that is kept but hidden counts as
        // absent.
        if (!view.isShown()) {
            return null;
        }
        // String.valueOf turns a missing description into the text null, which matches neither
        // label used here.
        if (described ? text.contentEquals(String.valueOf(view.getContentDescription()))
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, described);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
