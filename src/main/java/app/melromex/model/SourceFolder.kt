package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Records stored without an enabled field load as enabled, from its default.
 */
@Serializable
data class SourceFolder(
    val id: String,
    val source: FolderRef,
    val targetName: String,
    val enabled: Boolean = true,
) {
    /** Compose's stability flag, read by the compiled UI bodies: stable. */
    companion object { @JvmField val `$stable`: Int = 0 }
}
