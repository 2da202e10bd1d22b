/*
 * Each test uses the graph the application put in AppContext.instance. It points a job at
 * temporary folders registered as external storage, with the all-files permission granted, and
 * drives the coordinator directly. The first test queues a manual run, polls the history until it
 * leaves RUNNING, then checks the copied file and the progress notification's one action. The
 * second runs the scheduled check with the destination missing and expects a waiting reason and no
 * record. The After hook clears the instance so no graph carries over.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import app.melromex.android.StopReceiver
import app.melromex.model.FolderRef
import app.melromex.model.RunStatus
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.Trigger
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.melromex.model.Schedule
import app.melromex.model.ScheduleKind
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** With "Run in the background" on, a queued sync runs in SyncWorker under its progress notification. */
@RunWith(RobolectricTestRunner::class)
class BackgroundRunTest {
    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    @Test
    fun syncNowRunsThroughTheWorkerWithAStopAction() {
        val root = Files.createTempDirectory("bg").toFile()
        File(root, "src").mkdirs()
        File(root, "dest").mkdirs()
        File(root, "src/a.txt").writeText("a")
        ShadowEnvironment.addExternalDir(root.path)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The graph is read here, not built, and !! fails at once if AppContext.instance is null.
        val graph = AppContext.instance!!
        val job = SyncJob("j", "Docs", destination = FolderRef("local", File(root, "dest").path),
            sources = listOf(SourceFolder("f", FolderRef("local", File(root, "src").path), "src")))
        graph.settingsStore.update { it.copy(jobs = listOf(job)) }

        graph.coordinator.queueRuns(listOf("j"), Trigger.MANUAL, false)

        var run = graph.runHistory.records.value.firstOrNull()
        // The loop polls at most 400 times 50 ms, about 20 seconds. return@repeat only ends one
        // pass, so once the run is done the remaining passes recheck without sleeping.
        repeat(400) { if (run?.status?.takeIf { it != RunStatus.RUNNING } != null) return@repeat; Thread.sleep(50); run = graph.runHistory.records.value.firstOrNull() }
        // The run's message is the assertion message, so a failure shows why the sync did not
        // succeed.
        assertEquals(run?.message, RunStatus.SUCCESS, run?.status)
        // The file is expected in a src subfolder of dest, not directly in dest.
        assertEquals("a", File(root, "dest/src/a.txt").readText())
        // Id 1 must be the progress notification, and single() fails when it has no action or more
        // than one.
        val progress = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        val stop = progress.actions.single()
        assertEquals("Stop", stop.title)
        // The check reads the component of the intent saved in the action's PendingIntent, so Stop
        // must target StopReceiver.
        assertEquals(StopReceiver::class.java.name, shadowOf(stop.actionIntent).savedIntent.component!!.className)
    }

    @Test
    fun aDueJobWhoseDestinationIsMissingWaitsWithTheReason() {
        val root = Files.createTempDirectory("wait").toFile()
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val graph = AppContext.instance!!
        // usb-stick is never created, so the destination is missing when the scheduled check runs.
        val usb = File(root, "usb-stick").path
        val job = SyncJob("j", "Docs", destination = FolderRef("local", usb), schedule = Schedule(ScheduleKind.INTERVAL),
            sources = listOf(SourceFolder("f", FolderRef("local", root.path), "docs")))
        graph.settingsStore.update { it.copy(jobs = listOf(job), background = it.background.copy(notOnLowBattery = false)) }

        // runBlocking waits for the suspend call, so its outcome is in place for the asserts
        // without polling.
        runBlocking { graph.coordinator.runScheduledSyncs() }

        assertEquals("Waiting for the destination to be connected ($usb)", graph.jobStatuses["j"]!!.waiting)
        // The history is empty, so a waiting job does not start a run at all.
        assertTrue(graph.runHistory.records.value.isEmpty())
    }
}
