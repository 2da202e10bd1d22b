package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * A sync configuration: destination + sources + schedule +
 * filters + behaviour.
 *
 * @param waitForDestination wait for the chosen destination to be reachable
 *   before syncing.
 */
@Serializable
data class SyncJob(
    val id: String,
    val name: String,
    val mode: SyncMode = SyncMode.ECHO,
    val destination: FolderRef? = null,
    val sources: List<SourceFolder> = emptyList(),
    val schedule: Schedule = Schedule(),
    val filters: Filters = Filters(),
    val options: SyncOptions = SyncOptions(),
    val waitForDestination: Boolean = true,
    val enabled: Boolean = true,
    val createdAt: Long = 0L,
) {
    /** Compose's stability flag, read by the compiled UI bodies: stable. */
    companion object { @JvmField val `$stable`: Int = 0 }
}
