package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Queue of pending work items.
 */
@Serializable
data class Journal(
    val queue: List<PendingWork> = emptyList(),
)
