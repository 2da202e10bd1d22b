package app.melromex.model

import kotlinx.serialization.Serializable

/** The app's own record of what it has done. */
@Serializable
data class StatusFile(
    val folders: Map<String, FolderStatus> = emptyMap(),
    val jobs: Map<String, JobStatus> = emptyMap(),
    val remindedOverdue: Set<String> = emptySet(),         // already reminded about going overdue
)
