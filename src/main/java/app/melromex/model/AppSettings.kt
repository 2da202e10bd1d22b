/*
 * Holds all app settings as one immutable value; every property has a default, so
 * kotlinx.serialization can decode input that omits any field.
 */
package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Since every property is val, updates must produce a new instance, for example through the data
 * class copy method.
 */
@Serializable
data class AppSettings(
    val locations: List<LocationConfig> = emptyList(),
    val jobs: List<SyncJob> = emptyList(),
    val theme: ThemeMode = ThemeMode.SYSTEM,
    val dynamicColor: Boolean = true,
    val trusted: Map<String, String> = emptyMap(),
    val background: BackgroundSettings = BackgroundSettings(),
    val notifications: NotificationSettings = NotificationSettings(),
    val logs: LogSettings = LogSettings(),
    val welcomed: Boolean = false,
)
