/*
 * Serializable logging preferences: detail defaults to CHANGES, keepDays to ninety.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

@Serializable
data class LogSettings(
    val detail: LogDetail = LogDetail.CHANGES,
    val keepDays: Int = 90,
)
