/*
 * Robolectric test of the History screen. It fills the graph's run log with a successful manual
 * run and a failed scheduled run that has one error and its own log file, plus one WARN event. It
 * then renders HistoryScreen.content into a plain Activity through ScreenViews. Tests find views
 * by their visible text or content description, press them, and check the texts shown afterwards.
 * The graph is cleared after each test.
 */
package unnamed

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.melromex.model.FolderRun
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.SyncMode
import app.melromex.model.SyncStats
import app.melromex.model.Trigger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The History as the app draws it, after two runs of which one failed. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    private lateinit var graph: AppContext
    private lateinit var screen: View

    @Before
    fun showHistory() {
        graph = AppContext.instance!!
        val now = System.currentTimeMillis()
        // Both runs are placed relative to now and last ten seconds each: r1 from 60 to 50 seconds
        // ago, r2 from 30 to 20 seconds ago.
        graph.runLog.start(RunRecord("r1", "j1", "Photos", SyncMode.ECHO, Trigger.MANUAL, now - 60_000, now - 50_000, status = RunStatus.SUCCESS,
            folders = listOf(FolderRun("f1", "Camera", RunStatus.SUCCESS, SyncStats(files = 3, copied = 3)))))
        graph.runLog.start(RunRecord("r2", "j2", "Documents", SyncMode.ECHO, Trigger.SCHEDULED, now - 30_000, now - 20_000, status = RunStatus.FAILED,
            folders = listOf(FolderRun("f2", "Letters", RunStatus.FAILED, SyncStats(errors = 1), "Stopped", listOf("report.odt: no space left")))))
        // The failed run's log file has one INFO line and one ERROR line, which the "Warnings and
        // errors" check relies on.
        graph.runLog.recordFile("r2").apply { parentFile!!.mkdirs() }.writeText("10:00:00 INFO  Started\n10:00:01 ERROR [Letters] report.odt: no space left\n")
        // This event is what the Events view and "Copy log" are expected to show.
        graph.runLog.log("WARN", "Documents failed")
        screen = ScreenViews.show(Robolectric.buildActivity(Activity::class.java).setup().get()) { c -> HistoryScreen.content(graph, c, 0) }
    }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    private fun idle() = ScreenViews.idle()

    private fun texts(view: View = screen) = ScreenViews.texts(view)

    private fun shown(text: String) = texts().any { it.text.toString() == text }

    /** Clicks the view showing [text] (a text or an icon's description), or its clickable parent. */
    private fun click(text: String) {
        // Depth-first search in child order that returns the first view whose text or content
        // description equals text exactly. If none matches, the !! below throws.
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text || view.contentDescription == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        ScreenViews.press(find(screen)!!)
    }

    @Test
    fun listsBothRunsAndProblemsOnlyTheFailedOne() {
        assertTrue(shown("Photos") && shown("Documents"))
        // With "Problems only", the successful run's "Successful" label disappears and the failed
        // run's "Failed" label stays.
        click("Problems only")
        assertFalse(shown("Successful"))
        assertTrue(shown("Failed"))
        click("Events")
        // Only the end of the line is compared, so whatever the screen puts before the level does
        // not matter.
        assertTrue(texts().any { it.text.endsWith("WARN Documents failed") })
        click("Copy log")
        val clipboard = graph.app.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("WARN Documents failed"))
    }

    @Test
    fun aRunOpensWithItsFolderCardsAndLog() {
        // Opens the failed run by pressing its status label. It must show the folder card with its
        // error line and the first line of the run's log.
        click("Failed")
        assertTrue(shown("Letters") && shown("• report.odt: no space left"))
        assertTrue(shown("10:00:00 INFO  Started"))
        // The level filter hides the INFO line and keeps the ERROR line.
        click("Warnings and errors")
        assertFalse(shown("10:00:00 INFO  Started"))
        assertTrue(shown("10:00:01 ERROR [Letters] report.odt: no space left"))
        // Removing r2 while it is open must make the screen, after idling, say the run is gone;
        // Back then returns to the list.
        graph.runLog.records.value = graph.runLog.records.value.filter { it.id != "r2" }
        idle()
        assertTrue(shown("This sync is no longer in the history."))
        click("Back")
        assertTrue(shown("Successful"))
    }

    @Test
    fun clearHistoryEmptiesTheList() {
        // Clearing empties the records, deletes r2's log file and shows the empty-list text.
        click("Clear history")
        assertEquals(emptyList<RunRecord>(), graph.runLog.records.value)
        assertFalse(graph.runLog.recordFile("r2").exists())
        assertTrue(shown("No syncs yet."))
    }
}
