package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * A folder identified by the location it belongs to and its path within it.
 */
@Serializable
data class FolderRef(
    val locationId: String,
    val path: String,
    /** Display form of the path; defaults to [path]. */
    val display: String = path,
    /** Name for list rendering; empty when not set. */
    val name: String = "",
)
