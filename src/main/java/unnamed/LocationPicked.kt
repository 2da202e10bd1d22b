/*
 * Handles a picked location by saving it to the app settings unless one with the same id already
 * exists, clearing the transform value, and then passing the id to onLocationAdded along with the
 * scope and holders it was built with.
 */
package unnamed

import app.melromex.model.LocationConfig
import kotlinx.coroutines.CoroutineScope

class LocationPicked(
    private val AppContext: AppContext,
    private val transform: MutableValue<Any?>,
    private val scope: CoroutineScope,
    private val settingsAction: MutableValue<Any?>,
    private val settingsStoreProvider: MutableValue<Any?>,
    private val showFloatingAction: MutableValue<Any?>,
    private val provider: MutableFloat
) : ItemTransform {
    override fun invoke(p1: Any): Any? {
        val location = p1 as LocationConfig
        // A location already saved under the same id is not appended again.
        AppContext.settingsStore.update { settings ->
            if (settings.locations.any { it.id == location.id }) settings
            else settings.copy(locations = settings.locations + location)
        }
        transform.value = null
        // The id is passed even when the location was already saved.
        onLocationAdded(
            scope,
            AppContext,
            settingsAction,
            settingsStoreProvider,
            showFloatingAction,
            provider,
            location.id
        )
        return Unit
    }
}
