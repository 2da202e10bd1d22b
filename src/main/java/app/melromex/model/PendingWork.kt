/*
 * Serializable record of pending work for a job; only jobId and trigger are required, and the
 * other fields have defaults.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingWork(
    val jobId: String,
    val trigger: Trigger,
    val runId: String? = null,
    val queuedAt: Long = 0L,
    val ignoreGuard: Boolean = false,
)
