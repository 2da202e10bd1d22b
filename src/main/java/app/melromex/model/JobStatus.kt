package app.melromex.model

import kotlinx.serialization.Serializable

/** Last run state of a job. */
@Serializable
data class JobStatus(
    val jobId: String,
    val lastAttemptAt: Long = 0,
    val lastSuccessAt: Long = 0,
    val lastStatus: RunStatus? = null,
    val waiting: String = "",
) {
    /** Compose's stability flag, read by the compiled UI bodies: stable. */
    companion object { @JvmField val `$stable`: Int = 0 }
}
