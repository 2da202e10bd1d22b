/*
 * Records one sync run of a job, holding timing, status and per-folder results, with overall stats
 * derived from those folders.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

@Serializable
data class RunRecord(
    val id: String,
    val jobId: String,
    val jobName: String,
    val mode: SyncMode,
    val trigger: Trigger,
    val startedAt: Long,
    val finishedAt: Long = 0L,          // 0 while still running
    val heartbeatAt: Long = startedAt,  // liveness
    val status: RunStatus = RunStatus.RUNNING,
    val folders: List<FolderRun> = emptyList(),
    val message: String = "",
) {
    /**
     * Recomputed on each access by adding every folder's stats to an empty SyncStats; with no
     * folders it stays the default SyncStats.
     */
    val stats: SyncStats get() = folders.fold(SyncStats()) { acc, f -> acc + f.stats }
}
