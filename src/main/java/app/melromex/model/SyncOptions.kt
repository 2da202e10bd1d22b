package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized input take these defaults; the constructor performs no range
 * checks on versionDays or deletionGuardPercent.
 */
@Serializable
data class SyncOptions(
    val conflict: ConflictPolicy = ConflictPolicy.KEEP_BOTH,
    val compare: CompareMethod = CompareMethod.TIME_AND_SIZE, // comparison method
    val keepVersions: Boolean = true,    // keep previous versions of updated files
    val versionDays: Int = 30,           // days to keep an old version
    val deletionGuardPercent: Int = 50,  // cancel if more than this % would be deleted
    val verifyCopies: Boolean = false,   // verify each copied file against its source
    val ignoreHourShift: Boolean = true  // treat ±1h time difference as equal
)
