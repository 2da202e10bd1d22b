package unnamed

import app.melromex.model.FolderRun
import app.melromex.model.FolderStatus
import app.melromex.model.RunStatus
import app.melromex.model.SyncJob

class StopRunningFoldersAction(
    private val owner: SyncCoordinator,
    private val runs: ArrayList<FolderRun>,
    private val runId: String,
    private val job: SyncJob,
    private val timestamp: Long,
    private val onFinished: LogSink
) {
    // This is called when the user manually stops a sync run or if the system interrupts it
    suspend fun invoke(p1: Any?): Any? {
        // Decides between CANCELLED for a requested stop and INTERRUPTED for any other stop.
        val consent = owner.cancelRequested

        // We want to mark the folder we were currently working on as stopped, either manually or by the system
        val cpu =
            if (consent) RunStatus.CANCELLED else RunStatus.INTERRUPTED

        // Only the last RUNNING entry is closed; earlier RUNNING entries keep their status.
        runs.withIndex().findLast { it.value.status == RunStatus.RUNNING }?.let { (index, run) ->
            runs[index] = run.copy(status = cpu, finishedAt = System.currentTimeMillis())
        }

        // Every run with the chosen status is pushed to jobStatuses, including any that already
        // had it.
        runs.filter { it.status == cpu }.forEach {
            owner.jobStatuses.updateFolder(it.folderId) { status -> SettingsAction(cpu, 8).invoke(status) as FolderStatus }
        }

        // Provide a helpful summary for the final run report
        val abi = if (consent) {
            "Stopped by you. Files copied so far are kept; the next sync continues from there."
        } else {
            "Stopped by the system before finishing. It continues automatically when possible."
        }
        // finishRun receives the list with the stopped entry already replaced.
        owner.finishRun(runId, job, timestamp, cpu, abi, runs, onFinished)
        return Unit
    }
}
