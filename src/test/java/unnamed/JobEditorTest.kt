/*
 * Robolectric tests of the job editor, composed through jobEditor into a BaseActivity, with a
 * LOCAL location "home" over the public Documents folder. That folder holds "backup" and "camera",
 * is registered as external storage, and the storage permission is granted so the folder picker
 * can browse it. open renders the editor and wires onClose to set closed, which tests read to see
 * whether the editor finished. Clicks search the dialog that is showing, if any, and wait for
 * their text to appear. The tests cover saving a new job, the message for each invalid job,
 * editing mode and schedule, and discarding on back.
 */
package unnamed

import android.Manifest
import android.view.View
import android.widget.EditText
import app.melromex.model.FolderRef
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import app.melromex.model.RunStatus
import app.melromex.model.Schedule
import app.melromex.model.ScheduleKind
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.SyncMode
import java.io.File
import kotlin.Pair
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

/** The job editor as the detail pane shows it (JobEditorUtils.jobEditor), over the app graph. */
@RunWith(RobolectricTestRunner::class)
class JobEditorTest {
    private val root by lazy { android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS) }
    private lateinit var graph: AppContext
    private lateinit var activity: BaseActivity
    private lateinit var screen: ContentView
    /**
     * Set only by the onClose callback given to the editor.
     */
    private var closed = false

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        listOf("backup", "camera").forEach { File(root, it).mkdirs() }
        graph = AppContext.instance!!
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        graph.settingsStore.update { it.copy(locations = listOf(LocationConfig("home", LocationKind.LOCAL, "Home", root.path))) }
    }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    private fun open(job: SyncJob, isNew: Boolean) {
        // The editor closes through this Producer, which records the call and returns Unit.
        val onClose = object : Producer { override fun invoke(): Any { closed = true; return Unit } }
        screen = ScreenViews.show(activity) { c -> jobEditor(graph, job, isNew, onClose, c as Composer, 0) }
    }

    private fun idle() = ScreenViews.idle()

    /**
     * While a dialog is showing, its window is searched instead of the editor, so picker and
     * confirmation buttons are found where they appear.
     */
    private fun window(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: screen

    private fun texts(view: View = window()) = ScreenViews.texts(view)

    private fun shown(text: String) = texts().any { it.text.toString() == text }

    /** Clicks the clickable view holding [text] (in the dialog when one is open), once it is shown. */
    private fun click(text: String) {
        // Waits up to 200 rounds of 25 ms, about five seconds, idling between tries. If the text
        // never appears, first throws NoSuchElementException.
        repeat(200) { if (!shown(text)) { Thread.sleep(25); idle() } }
        ScreenViews.press(texts().first { it.text.toString() == text })
    }

    private fun type(text: String) {
        // Always types into the first EditText of the editor itself, never a dialog, which in
        // these tests is the job name.
        texts(screen).filterIsInstance<EditText>().first().setText(text)
        idle()
    }

    /**
     * Opens a location in the picker, then one of its folders, then confirms that folder.
     */
    private fun pick(place: String, folder: String) {
        click(place)
        click(folder)
        click("Use this folder")
    }

    @Test
    fun aNewJobWithNameDestinationAndFolderIsSaved() {
        open(EditJobTarget.newJob().job, true)
        type("Photos")
        click("Choose")
        // The destination becomes Documents/backup; the source added next is Documents/camera, and
        // its target name comes out as "camera".
        pick("Documents", "backup")
        click("Add a folder")
        pick("Documents", "camera")
        click("Save")

        val job = graph.settingsStore.current().jobs.single()
        assertEquals("Photos", job.name)
        assertEquals(File(root, "backup").path, job.destination!!.path)
        assertEquals(listOf("camera"), job.sources.map { it.targetName })
        assertTrue(closed)
    }

    @Test
    fun savingShowsWhatIsMissing() {
        fun ref(path: String) = FolderRef("home", File(root, path).path)
        // Builds jobs whose folders are paths under root on the "home" location; the daily
        // schedule defaults to day 1.
        fun job(dest: String, vararg sources: Pair<String, String>, days: Set<Int> = setOf(1)) = SyncJob("j", "Photos", destination = ref(dest),
            sources = sources.mapIndexed { i, (path, name) -> SourceFolder("f$i", ref(path), name) }, schedule = Schedule(ScheduleKind.DAILY, days = days))
        // Each case is expected to show one message. Where a job breaks several rules (the
        // nameless job also lacks a destination and folders), only the first rule's message is
        // expected. The duplicate case shows that "camera" and "Camera" count as the same
        // destination name.
        for ((job, message) in listOf(
            SyncJob("j", "") to "Give the job a name",
            SyncJob("j", "Photos") to "Choose the destination folder",
            job("backup") to "Add at least one folder to sync",
            job("backup", "camera" to "camera", "docs" to "Camera") to "Two folders would get the same name “camera” in the destination. Rename one of them.",
            job("backup", "camera" to "a/b") to "“a/b” is not a valid folder name",
            job("backup", "camera" to "camera", days = emptySet()) to "Choose at least one day for the schedule",
            job("camera/backup", "camera" to "camera") to "The destination is inside “camera”. Choose a destination outside the folders you sync.",
            job("backup", "backup/camera" to "camera") to "“camera” is inside the destination. Choose a destination outside the folders you sync.",
        )) {
            open(job, true)
            click("Save")
            assertTrue(message, shown(message))
        }
        // After all these failed saves nothing is stored and the editor never closed.
        assertTrue(graph.settingsStore.current().jobs.isEmpty())
        assertFalse(closed)
    }

    @Test
    fun editingAJobsModeAndScheduleIsSavedAndSyncs() {
        File(root, "camera/a.jpg").writeText("photo")
        val job = SyncJob("j", "Photos", destination = FolderRef("home", File(root, "backup").path),
            sources = listOf(SourceFolder("f", FolderRef("home", File(root, "camera").path), "camera")))
        graph.settingsStore.update { it.copy(jobs = listOf(job), background = it.background.copy(runInBackground = false)) }
        graph.network.foreground.value = true
        open(job, false)
        click("Synchronize · Two-way")
        click(ScheduleKind.DAILY.label)
        // The time button shows "02:00 ▾" before the change. Picking 06:30 stores 6*60+30 = 390
        // minutes after midnight.
        click("02:00 ▾")
        click("06:30")
        click("Save and sync now")

        val saved = graph.settingsStore.current().jobs.single()
        assertEquals(SyncMode.SYNCHRONIZE, saved.mode)
        assertEquals(ScheduleKind.DAILY, saved.schedule.kind)
        assertEquals(6 * 60 + 30, saved.schedule.timeOfDay)
        var tries = 0
        // Polls up to 400 times 50 ms, about 20 seconds, for a successful run record. Only then is
        // the file expected in backup/camera.
        while (graph.runHistory.records.value.none { it.status == RunStatus.SUCCESS } && tries++ < 400) { Thread.sleep(50); idle() }
        assertEquals("photo", File(root, "backup/camera/a.jpg").readText())
    }

    @Test
    fun backWithChangesAsksToDiscard() {
        open(SyncJob("j", "Photos"), false)
        // The changed name makes back ask about discarding instead of closing. Only "Discard"
        // closes the editor, and nothing is saved.
        type("Pictures")
        activity.onBackPressed()
        idle()
        assertTrue(shown("Discard changes?"))
        assertFalse(closed)
        click("Discard")
        assertTrue(closed)
        assertTrue(graph.settingsStore.current().jobs.isEmpty())
    }
}
