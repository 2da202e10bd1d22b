package app.melromex.model

import kotlinx.serialization.Serializable

/** Background Sync. */
@Serializable
data class BackgroundSettings(
    val runInBackground: Boolean = true,
    val scheduledSyncs: Boolean = true,
    val autoResume: Boolean = true,
    val startAfterReboot: Boolean = true,
    val startAtLogin: Boolean = false,
    val keepInTray: Boolean = true,
    val wifiOnly: Boolean = true,
    val onlyWhileCharging: Boolean = false,
    val notOnLowBattery: Boolean = true,
)
