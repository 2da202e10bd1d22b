package unnamed

import app.melromex.model.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/** Open while the app is on screen or runs may go on in the background; runs wait here otherwise. */
class WaitGate(scope: CoroutineScope, foreground: StateFlow<Boolean>, settings: StateFlow<AppSettings>) {
    private val open = combine(foreground, settings) { onScreen, s -> onScreen || s.background.runInBackground }

    val isOpen: StateFlow<Boolean> =
        open.stateIn(scope, SharingStarted.Eagerly, foreground.value || settings.value.background.runInBackground)

    suspend fun await() {
        open.first { it }
    }
}
