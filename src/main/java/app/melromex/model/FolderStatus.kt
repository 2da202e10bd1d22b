package app.melromex.model

import kotlinx.serialization.Serializable

/** Last run state and totals of a folder. */
@Serializable
data class FolderStatus(
    val folderId: String,
    val lastSuccessAt: Long = 0,
    val lastRunAt: Long = 0,
    val lastStatus: RunStatus? = null,
    val lastMessage: String = "",
    val lastStats: SyncStats = SyncStats(),
    val files: Int = 0,
    val bytes: Long = 0,
) {
    /** Compose's stability flag, read by the compiled UI bodies: stable. */
    companion object { @JvmField val `$stable`: Int = 0 }
}
