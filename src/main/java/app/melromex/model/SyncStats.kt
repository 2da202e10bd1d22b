/*
 * Holds serializable sync counters; plus adds each field pairwise, so totals from separate runs
 * can be summed.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Every default is zero, so SyncStats() added to any instance returns equal values.
 */
@Serializable
data class SyncStats(
    val files: Int = 0,
    val folders: Int = 0,
    val bytesTotal: Long = 0,
    val copied: Int = 0,
    val updated: Int = 0,
    val deleted: Int = 0,
    val conflicts: Int = 0,
    val errors: Int = 0,
    val bytesCopied: Long = 0
) {
    // Number of entries that were copied, updated or deleted.
    val changes: Int get() = copied + updated + deleted
    /**
     * Field-wise sum: copied 2 plus 3 gives 5, and changes rises to match.
     */
    operator fun plus(other: SyncStats) = SyncStats(
        files + other.files,
        folders + other.folders,
        bytesTotal + other.bytesTotal,
        copied + other.copied,
        updated + other.updated,
        deleted + other.deleted,
        conflicts + other.conflicts,
        errors + other.errors,
        bytesCopied + other.bytesCopied
    )
}
