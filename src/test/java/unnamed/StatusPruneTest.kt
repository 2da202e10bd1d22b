/*
 * Calls AnimateEndContinuation directly, once with kind 1 on a StatusFile and once with kind 2 on
 * a list of PendingWork. It checks the returned values without building any app graph.
 */
package unnamed

import app.melromex.model.FolderStatus
import app.melromex.model.JobStatus
import app.melromex.model.PendingWork
import app.melromex.model.StatusFile
import app.melromex.model.SyncJob
import app.melromex.model.Trigger
import org.junit.Assert.assertEquals
import org.junit.Test

/** The merged transforms' app kinds: status pruning (kind 1) and re-pointing queued work (kind 2). */
class StatusPruneTest {
    @Test
    fun pruneKeepsOnlyCurrentFoldersJobsAndTheirReminders() {
        val file = StatusFile(
            mapOf("f1" to FolderStatus("f1"), "gone" to FolderStatus("gone")),
            mapOf("j1" to JobStatus("j1"), "old" to JobStatus("old")),
            setOf("f1", "gone"),
        )
        // Only f1 and j1 are current, so gone and old are dropped, and gone also leaves the
        // reminded set.
        val pruned = AnimateEndContinuation(setOf("f1"), setOf("j1"), 1).invoke(file) as StatusFile
        assertEquals(listOf("f1"), pruned.folders.keys.toList())
        assertEquals(listOf("j1"), pruned.jobs.keys.toList())
        assertEquals(setOf("f1"), pruned.remindedOverdue)
    }

    @Test
    fun queuedWorkOfTheJobGetsTheNewRunId() {
        val work = listOf(PendingWork("a", Trigger.entries[0], "r1", 5L), PendingWork("b", Trigger.entries[0], "r2"))
        // Only the work for job a gets r9 and keeps its other fields; the work for b keeps r2.
        val out = AnimateEndContinuation(SyncJob("a", "A"), "r9", 2).invoke(work) as List<*>
        assertEquals(listOf(work[0].copy(runId = "r9"), work[1]), out)
    }
}
