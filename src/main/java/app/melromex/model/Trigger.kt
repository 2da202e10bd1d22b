package app.melromex.model

import kotlinx.serialization.Serializable

/** What started a run; the label is user-facing text. */
@Serializable
enum class Trigger(val label: String) {
    MANUAL("Started by you"),
    SCHEDULED("Scheduled"),
    /** A job that was waiting for its destination starts once it is connected. */
    DESTINATION_CONNECTED("Destination connected"),
}
