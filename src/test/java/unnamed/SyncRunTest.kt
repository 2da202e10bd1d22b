/*
 * Runs whole sync jobs in process through the app's coordinator. A temporary root holds a camera
 * folder as the source and a backup folder as the destination, all-files access is granted, and
 * the app is marked foreground with background running off. graph() writes the source files and
 * the single job. Tests then queue runs, trigger the scheduled check or deliver a boot broadcast,
 * and wait on run history until a run has left RUNNING and the pending queue is empty. They check
 * the destination files, job and folder statuses, run and history logs, and posted notifications;
 * teardown clears AppContext.instance.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import app.melromex.android.BootReceiver
import app.melromex.model.FolderRun
import app.melromex.model.PendingWork
import app.melromex.model.SyncMode
import app.melromex.model.FolderRef
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.Schedule
import app.melromex.model.ScheduleKind
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.Trigger
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncRunTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary root.
     */
    private val root = Files.createTempDirectory("run").toFile()
    private val src = File(root, "camera")
    private val dest = File(root, "backup").apply { mkdirs() }

    @After
    fun forgetGraph() {
        AppContext.instance = null
    }

    /** The app with a job copying the camera folder into backup/Camera, on screen, runs in-process. */
    private fun graph(): AppContext {
        // All files access, as the user grants it in Settings.
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        File(src, "sub").mkdirs()
        File(src, "a.jpg").writeText("photo")
        File(src, "sub/b.txt").writeText("note")
        val job = SyncJob("job-1", "Photos", destination = FolderRef("local", dest.path), sources = listOf(SourceFolder("f-1", FolderRef("local", src.path), "Camera")))
        val graph = AppContext.instance!!
        graph.settingsStore.update { it.copy(jobs = listOf(job), background = it.background.copy(runInBackground = false)) }
        // The run is allowed to proceed while this is true; the second test sets it to false to
        // hold the run.
        graph.network.foreground.value = true
        return graph
    }

    private fun <T : Any> waitFor(what: () -> T?): T {
        // Polls up to 400 times, 50 ms apart, for about 20 seconds, and returns the first non-null
        // value.
        repeat(400) { what()?.let { return it }; Thread.sleep(50) }
        // On timeout the message carries the run records, the coordinator state and the pending
        // work, to show where the run stopped.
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
        // Success is recorded both for folder f-1 and for the job.
        assertEquals(RunStatus.SUCCESS, graph.jobStatuses.statusFile.value.folders["f-1"]!!.lastStatus)
        assertEquals(RunStatus.SUCCESS, graph.jobStatuses["job-1"]!!.lastStatus)
        assertTrue(graph.runLog.pathFor(run.id).readText().contains("Job “Photos”"))
        assertTrue(graph.runLog.historyFile.readText().contains("Sync “Photos” started"))
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification is posted, titled with the job name and its result.
        assertEquals("Photos: successful", posted.single().extras.getCharSequence("android.title").toString())
    }

    @Test
    fun runWaitingOffScreenStopsWhenTheUserStopsIt() {
        val graph = graph()
        // While off screen the run waits instead of copying, so stopping it leaves the destination
        // untouched.
        graph.network.foreground.value = false
        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, false)
        // Waits until the active run reports that it is paused in the background before stopping
        // it.
        waitFor { graph.coordinator.state.value.active?.takeIf { it.pausedInBackground } }
        graph.syncController.stop()

        val run = finishedRun(graph)
        assertEquals(RunStatus.CANCELLED, run.status)
        assertTrue(run.message.startsWith("Stopped by you"))
        // Nothing was copied, and a run the user stopped posts no notification.
        assertTrue(!File(dest, "Camera").exists())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun scheduledCheckRemindsOfOverdueFolderAndStartsTheDueJob() {
        val graph = graph()
        // Ten days is past the 7-day limit named in the history line checked below, so the folder
        // is overdue.
        val tenDaysAgo = System.currentTimeMillis() - 10 * 86_400_000L
        graph.settingsStore.update { s ->
            s.copy(jobs = s.jobs.map { it.copy(schedule = Schedule(ScheduleKind.INTERVAL), createdAt = tenDaysAgo) }, background = s.background.copy(notOnLowBattery = false))
        }
        runBlocking { graph.coordinator.runScheduledSyncs() }

        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getCharSequence("android.title").toString() == "Backup overdue" })
        assertEquals(Trigger.SCHEDULED, finishedRun(graph).trigger)
        // The successful run takes the folder off the reminded list, so it can be reminded again.
        assertTrue(graph.jobStatuses.statusFile.value.remindedOverdue.isEmpty())
        assertTrue(graph.runLog.historyFile.readText().contains("Not synced for more than 7 days: Camera"))
    }

    @Test
    fun afterARestartTheInterruptedRunIsClosedAndItsJobRunsAgain() {
        val graph = graph()
        // What a process that died mid-run leaves behind: a RUNNING record and its queue item.
        val folder = FolderRun("f-1", "Camera", RunStatus.RUNNING)
        // heartbeatAt 5000 is the last sign of life; after the restart the record is closed as
        // INTERRUPTED with finishedAt set to that value, as asserted below.
        graph.runLog.start(RunRecord("dead", "job-1", "Photos", SyncMode.ECHO, Trigger.MANUAL, 1_000, heartbeatAt = 5_000, folders = listOf(folder)))
        // The queue item points at the dead run, and the test expects the job to run again from
        // it.
        graph.coordinator.pendingWork.update { it + PendingWork("job-1", Trigger.MANUAL, runId = "dead") }

        // The boot broadcast is delivered straight to the receiver.
        BootReceiver().onReceive(RuntimeEnvironment.getApplication(), Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals(RunStatus.SUCCESS, finishedRun(graph).status)
        val dead = graph.runHistory.records.value.single { it.id == "dead" }
        assertEquals(RunStatus.INTERRUPTED to 5_000L, dead.status to dead.finishedAt)
        assertEquals(RunStatus.INTERRUPTED, dead.folders.single().status)
        assertTrue(graph.runLog.historyFile.readText().contains("INFO Device restarted"))
    }

    @Test
    fun safetyStopSkipsTheFolderUntilSyncAnyway() {
        val graph = graph()
        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, false)
        finishedRun(graph)
        // All source files are deleted after a good run, so the next run would remove all of
        // Camera; it is skipped instead, and a.jpg stays.
        File(src, "a.jpg").delete()
        File(src, "sub").deleteRecursively()

        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, false)
        // Waits for the second record to exist before waiting for it to finish, so the first run's
        // record is not taken for it.
        val stopped = waitFor { graph.runHistory.records.value.takeIf { it.size == 2 }?.let { finishedRun(graph) } }
        assertEquals(RunStatus.SKIPPED, stopped.status)
        assertTrue(stopped.message.endsWith("Safety stop in: Camera."))
        assertTrue(File(dest, "Camera/a.jpg").exists())
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getCharSequence("android.title").toString() == "Photos: skipped" })

        // With the last argument true the run goes through and removes a.jpg from the destination.
        graph.coordinator.queueRuns(listOf("job-1"), Trigger.MANUAL, true)
        val anyway = waitFor { graph.runHistory.records.value.takeIf { it.size == 3 }?.let { finishedRun(graph) } }
        assertEquals(RunStatus.SUCCESS, anyway.status)
        assertTrue(!File(dest, "Camera/a.jpg").exists())
    }
}
