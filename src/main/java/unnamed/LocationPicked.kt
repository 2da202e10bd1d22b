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
        // Appends without checking for an existing entry, so picking the same location twice
        // stores it twice.
        AppContext.settingsStore.update { settings ->
            settings.copy(locations = settings.locations + location)
        }
        transform.value = null
        // Runs after the store update, so the follow-up handling receives the id of a location
        // already saved.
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
