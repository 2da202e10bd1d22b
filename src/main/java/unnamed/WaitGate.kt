/*
 * Tells runs whether they may go on. The gate is open while the app is in the foreground or the
 * settings allow running in the background. open combines both inputs and emits only when the
 * result changes. isOpen exposes open as a StateFlow whose value is worked out on each read. await
 * suspends until open is true.
 */
package unnamed

import app.melromex.model.AppSettings
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** Open while the app is on screen or runs may go on in the background; runs wait here otherwise. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class WaitGate(private val foreground: StateFlow<Boolean>, private val settings: StateFlow<AppSettings>) {
    private val open = combine(foreground, settings) { onScreen, s -> onScreen || s.background.runInBackground }.distinctUntilChanged()

    /** Read at the moment it is asked, so a change is seen at once. */
    val isOpen: StateFlow<Boolean> = object : StateFlow<Boolean> {
        // The value is computed from both sources on every read rather than cached, so no
        // collector has to run for it to be current.
        override val value get() = foreground.value || settings.value.background.runInBackground
        override val replayCache get() = listOf(value)
        override suspend fun collect(collector: FlowCollector<Boolean>): Nothing {
            open.collect(collector)
            error("state flows never complete")
        }
    }

    suspend fun await() {
        // Returns at once when the gate is already open, because combine starts from both flows'
        // current values.
        open.first { it }
    }
}
