package unnamed

import android.Manifest
import android.app.NotificationManager
import app.melromex.model.FolderRef
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.Trigger
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncRunTest {
    private val root = Files.createTempDirectory("run").toFile()
    private val src = File(root, "camera")
    private val dest = File(root, "backup").apply { mkdirs() }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    /** The app with a job copying the camera folder into backup/Camera, on screen, runs in-process. */
    private fun graph(): AppContext {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        File(src, "sub").mkdirs()
        File(src, "a.jpg").writeText("photo")
        File(src, "sub/b.txt").writeText("note")
        val job = SyncJob("job-1", "Photos", destination = FolderRef("local", dest.path), sources = listOf(SourceFolder("f-1", FolderRef("local", src.path), "Camera")))
        val graph = AppContext.instance!!
        graph.settingsStore.update { it.copy(jobs = listOf(job), background = it.background.copy(runInBackground = false)) }
        graph.network.foreground.value = true
        return graph
    }

    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(400) { what()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out: " + AppContext.instance?.let { it.runHistory.records.value.toString() + " / " + it.coordinator.state.value + " / " + it.coordinator.pendingWork.items() })
    }

    private fun finishedRun(graph: AppContext): RunRecord =
        waitFor { graph.runHistory.records.value.firstOrNull()?.takeIf { it.status != RunStatus.RUNNING && graph.coordinator.pendingWork.items().isEmpty() } }

    @Test
    fun queuedJobRunsBetweenTwoDeviceFolders() {
        val graph = graph()
        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, false)

        val run = finishedRun(graph)
        assertEquals(RunStatus.SUCCESS, run.status)
        assertEquals("photo", File(dest, "Camera/a.jpg").readText())
        assertEquals("note", File(dest, "Camera/sub/b.txt").readText())
        assertEquals(RunStatus.SUCCESS, graph.jobStatuses.statusFile.value.folders["f-1"]!!.lastStatus)
        assertEquals(RunStatus.SUCCESS, graph.jobStatuses["job-1"]!!.lastStatus)
        assertTrue(graph.runLog.pathFor(run.id).readText().contains("Job “Photos”"))
        assertTrue(graph.runLog.historyFile.readText().contains("Sync “Photos” started"))
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Photos: successful", posted.single().extras.getCharSequence("android.title").toString())
    }

    @Test
    fun runWaitingOffScreenStopsWhenTheUserStopsIt() {
        val graph = graph()
        graph.network.foreground.value = false
        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, false)
        waitFor { graph.coordinator.state.value.active?.takeIf { it.pausedInBackground } }
        graph.syncController.stop()

        val run = finishedRun(graph)
        assertEquals(RunStatus.CANCELLED, run.status)
        assertTrue(run.message.startsWith("Stopped by you"))
        assertTrue(!File(dest, "Camera").exists())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
