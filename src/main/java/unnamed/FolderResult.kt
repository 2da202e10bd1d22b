package unnamed

import app.melromex.model.RunStatus
import app.melromex.model.SyncStats

/** How syncing one folder ended: its status, counts, a one-line message and the error lines. */
data class FolderResult(
    val status: RunStatus,
    val stats: SyncStats,
    val message: String,
    val errors: List<String>,
)
