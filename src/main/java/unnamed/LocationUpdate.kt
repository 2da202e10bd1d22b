/*
 * Applies one add, edit or delete of a saved location to the app settings, returning a changed
 * copy of the settings object it receives.
 */
package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig

/** A change to the saved locations: mode 0 upserts [location] by id, any other mode removes it. */
class LocationUpdate(val location: LocationConfig, val mode: Byte) : Transform {
    override fun invoke(o: Any?): Any? {
        val settings = o as AppSettings
        return when (mode) {
            0.toByte() -> settings.copy(
                locations = if (settings.locations.any { it.id == location.id }) settings.locations.map { if (it.id == location.id) location else it }
                else settings.locations + location,
            )
            else -> settings.copy(locations = settings.locations.filter { it.id != location.id })
        }
    }
}
