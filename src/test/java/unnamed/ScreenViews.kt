/*
 * Helpers the screen tests share. idle runs all pending main-looper work. show wraps a body in a
 * ContentView, sets it as the activity's content and idles. texts collects every TextView depth
 * first, and press clicks the way a finger would and then idles, so the result is drawn before any
 * assertion.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: showing a body as the app does, the main looper, the texts on screen and a finger's click. */
object ScreenViews {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows [body] (a composable body of the composer and the changed flags) in a ContentView of [activity]. */
    fun show(activity: Activity, body: (Any?) -> Unit): ContentView =
        ContentView(activity).apply { setContent(ComposableBlock(1, true, { c: Any?, _: Any? -> body(c) })) }.also { activity.setContentView(it); idle() }

    fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks [view] or, when it takes no clicks, its nearest parent that does. */
    fun press(view: View) {
        var target = view
        // Walks up through the parents until one has a click listener, so pressing a label reaches
        // the row or button that handles the click.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
    }
}
