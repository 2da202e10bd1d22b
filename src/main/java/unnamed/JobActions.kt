/*
 * Carries out job commands against AppContext. Runs and cancellations go to the coordinator's
 * queue, list changes go to the jobs state, and the run log records each change. Runs are always
 * queued by job id with the MANUAL trigger.
 */
package unnamed

import app.melromex.model.SyncJob
import app.melromex.model.Trigger
import java.util.UUID

/** What the Syncs screen's buttons, menu items and dialogs do to jobs, through the app graph. */
object JobActions {
    /**
     * "Sync now" (or "Sync anyway" with [force], past the deletion guard): queues the job. A job
     * without a destination or folders has nothing to run, so [onEdit] opens it to add them; the
     * job running now is not queued again.
     */
    @JvmStatic
    fun run(ctx: AppContext, onEdit: (Any?) -> Any?, state: SyncState, job: SyncJob, force: Boolean) {
        // Checked before the running test, so an incomplete job opens the editor even while it is
        // the active run.
        if (job.destination == null || job.sources.isEmpty()) {
            onEdit(job)
            return
        }
        // Only the job running now is skipped; whether it is already queued is left to queueRuns.
        if (state.active?.jobId == job.id) return
        ctx.coordinator.queueRuns(listOf(job.id), Trigger.MANUAL, force)
    }

    /** "Sync all": every job that is on and has a destination and folders, in list order. */
    @JvmStatic
    fun runAll(ctx: AppContext, jobs: List<*>) {
        // Entries that are not SyncJob are skipped, the rest keep their list order, and nothing is
        // queued when none qualify.
        val ids = jobs.filterIsInstance<SyncJob>()
            .filter { it.enabled && it.destination != null && it.sources.isNotEmpty() }.map { it.id }
        if (ids.isNotEmpty()) ctx.coordinator.queueRuns(ids, Trigger.MANUAL, false)
    }

    /** Turns the job on or off; a job turned off leaves the queue. */
    @JvmStatic
    fun setEnabled(ctx: AppContext, job: SyncJob, enabled: Boolean) {
        // The list is rewritten with a copy of the matching job before the queue is touched.
        ctx.jobs.update { jobs -> jobs.map { if (it.id == job.id) it.copy(enabled = enabled) else it } }
        if (!enabled) ctx.coordinator.cancelJob(job.id)
        ctx.runLog.log("INFO", "Job “${job.name}” turned ${if (enabled) "on" else "off"}")
    }

    /** Deletes the job: its run stops or it leaves the queue, then it leaves the job list. */
    @JvmStatic
    fun delete(ctx: AppContext, job: SyncJob) {
        // Cancelling first means the run stops or the job leaves the queue while the job is still
        // in the list.
        ctx.coordinator.cancelJob(job.id)
        ctx.jobs.update { jobs -> jobs.filter { it.id != job.id } }
        ctx.runLog.log("INFO", "Job “${job.name}” deleted")
    }

    /** A copy of the job under a new id, for the editor to save as a new job. */
    @JvmStatic
    fun copyOf(job: SyncJob): SyncJob = job.copy(
        id = UUID.randomUUID().toString(),
        name = "${job.name} (copy)",
        sources = job.sources.map { it.copy(id = UUID.randomUUID().toString()) },
        createdAt = System.currentTimeMillis(),
    )
}
