package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * When decoding, any absent field takes the default shown here.
 */
@Serializable
data class NotificationSettings(
    val onFinish: Boolean = true,       // notify when a run finishes
    val onlyProblems: Boolean = false,
    val overdueDays: Int = 7,
)
