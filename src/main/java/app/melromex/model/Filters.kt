/*
 * Bundles serializable exclude patterns, a hidden-file switch and a size value, with the excludes
 * defaulting to the shared list below.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

/** Global excludes & filters — ignore junk + permission-restricted paths. */
@Serializable
data class Filters(
    val excludes: List<String> = DEFAULT_EXCLUDES,
    val skipHidden: Boolean = false,
    val maxFileSizeMb: Long = 0,
) {
    companion object {
        /**
         * Each \$ escapes Kotlin string templating, so those patterns hold a literal dollar sign.
         */
        val DEFAULT_EXCLUDES = listOf(
            "*.tmp", "~\$*", "*.crdownload", "*.part",
            "Thumbs.db", "desktop.ini", ".DS_Store",
            ".Trash*", ".thumbnails", "\$RECYCLE.BIN", "System Volume Information",
        )
    }
}
