/*
 * Drives the Syncs screen in a Robolectric activity over the app graph, which holds two local jobs
 * that copy one temp folder into another. Setup writes the jobs to the settings store, marks the
 * app as on screen and gives the second job a waiting note, then draws the screen. The helpers
 * find views by their exact text and press them, and waitFor polls until background runs show
 * their result on screen and in the graph.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.melromex.model.FolderRef
import app.melromex.model.RunStatus
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The Syncs screen as the app draws it, over an app graph holding two jobs. */
@RunWith(RobolectricTestRunner::class)
class SyncsScreenTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own home folder.
     */
    private val root = Files.createTempDirectory("home").toFile()
    private lateinit var graph: AppContext
    private lateinit var screen: View

    @Before
    fun showHome() {
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // One file, a.jpg holding "photo"; the first test expects it at
        // backup/Photos-folder/a.jpg, so a source's name becomes a subfolder of the destination.
        val src = File(root, "camera").apply { mkdirs(); File(this, "a.jpg").writeText("photo") }
        val dest = File(root, "backup").apply { mkdirs() }
        // Both jobs share the same source folder and the same destination.
        fun job(id: String, name: String) = SyncJob(id, name, destination = FolderRef("local", dest.path), sources = listOf(SourceFolder("$id-f", FolderRef("local", src.path), "$name-folder")))
        graph = AppContext.instance!!
        // Turning background runs off matters to the second test, where leaving the screen holds
        // the run.
        graph.settingsStore.update { it.copy(jobs = listOf(job("job-1", "Photos"), job("job-2", "Documents")), background = it.background.copy(runInBackground = false)) }
        graph.network.foreground.value = true
        graph.jobStatuses.updateJob("job-2") { it.copy(waiting = "Waiting for Wi-Fi") }
        screen = ScreenViews.show(Robolectric.buildActivity(Activity::class.java).setup().get()) { c -> SyncsScreen.content(graph, null, c, 0) }
    }

    @After
    fun forgetGraph() {
        // Clears the shared graph so the next test cannot pick up this test's jobs and statuses.
        AppContext.instance = null
    }

    private fun idle() = ScreenViews.idle()

    private fun texts(view: View = screen) = ScreenViews.texts(view)

    private fun shown(text: String, view: View = screen) = texts(view).any { it.text.toString() == text }

    /** Clicks the clickable view holding [text], in the card of [job] (or the latest dialog when null). */
    private fun click(text: String, job: String? = null) {
        // With no job, the search runs in the latest dialog, which is where the menu items and
        // confirmations appear.
        var view: View = if (job == null) ShadowDialog.getLatestDialog().window!!.decorView else texts().first { it.text == job }
        // Climbs from the job's title until the subtree also shows the text, so "Sync now" is the
        // Photos card's button and not the Documents one.
        while (job != null && !shown(text, view)) view = view.parent as View
        ScreenViews.press(texts(view).first { it.text.toString() == text })
    }

    private fun openMenu(job: String) {
        var view: View = texts().first { it.text == job }
        // Climbs until a descendant carries the options icon's description, for example "Options
        // of “Photos”".
        while ((view as? ViewGroup)?.let { group -> findIcon(group, "Options of “$job”") } == null) view = view.parent as View
        ScreenViews.press(findIcon(view as ViewGroup, "Options of “$job”")!!)
    }

    private fun findIcon(group: ViewGroup, description: String): View? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { if (it.contentDescription == description) it else (it as? ViewGroup)?.let { g -> findIcon(g, description) } }

    private fun waitFor(what: () -> Boolean) {
        // Each of up to 400 rounds idles the main looper, checks, then sleeps 50 ms, which is
        // about 20 seconds in all.
        repeat(400) { idle(); if (what()) return; Thread.sleep(50) }
        throw AssertionError("timed out: " + texts().map { it.text } + graph.runHistory.records.value + graph.jobStatuses.statusFile.value)
    }

    @Test
    fun cardsShowBothJobsAndSyncNowRunsOne() {
        assertTrue(shown("Photos") && shown("Documents"))
        assertTrue(shown("Echo · One-way"))
        assertTrue(shown("Waiting for Wi-Fi"))
        // No run has happened yet, so both cards say this.
        assertEquals(2, texts().count { it.text == "Not synced yet" })

        click("Sync now", "Photos")
        waitFor { graph.runHistory.records.value.any { it.status == RunStatus.SUCCESS } && texts().any { it.text.startsWith("Successful · ") } }
        assertEquals("photo", File(root, "backup/Photos-folder/a.jpg").readText())
        assertTrue(shown("History"))
    }

    @Test
    fun theActiveRunShowsInThePanelAndStopStopsIt() {
        // Off screen with background runs off, the run is held: the panel shows it waiting.
        graph.network.foreground.value = false
        click("Sync now", "Photos")
        waitFor { shown("Syncing “Photos”") }
        assertTrue(texts().any { it.text.startsWith("Paused while MelroMex is not on screen") })

        click("Stop", "Photos")
        waitFor { graph.runHistory.records.value.any { it.status == RunStatus.CANCELLED } && !shown("Syncing “Photos”") }
    }

    @Test
    fun theCardMenuItemsDoWhatTheySay() {
        openMenu("Photos")
        click("Edit")
        assertEquals(EditJobTarget(graph.settingsStore.current().jobs[0], false), graph.navigation.editor.value)

        openMenu("Photos")
        // The first press picks the menu item, and the second confirms in the dialog that the item
        // opens.
        click("Turn off")
        click("Turn off")
        assertFalse(graph.settingsStore.current().jobs[0].enabled)
        assertTrue(shown("Off"))

        openMenu("Documents")
        click("Delete")
        click("Delete")
        assertEquals(listOf("Photos"), graph.settingsStore.current().jobs.map { it.name })
        assertFalse(shown("Documents"))
    }
}
