package app.melromex.model

import kotlinx.serialization.Serializable

/** Per-folder bookkeeping for a sync run. */
@Serializable
data class FolderRun(
    val folderId: String,
    val name: String,
    val status: RunStatus,
    val stats: SyncStats = SyncStats(),
    val message: String = "",
    val errors: List<String> = emptyList(),
    val startedAt: Long = 0,
    val finishedAt: Long = 0,
)
