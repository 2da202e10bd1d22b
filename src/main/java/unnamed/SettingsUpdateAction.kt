package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind

/** Applies one settings change: [kind] selects the field, the argument of [invoke] is the new value. */
class SettingsUpdateAction(@JvmField val owner: AppContext, @JvmField val kind: Byte) : ItemTransform {
    override fun invoke(o: Any?): Any? {
        // Kinds 0 to 11 each pick one field, and any other kind sets wifiOnly. A value of
        // the wrong type, or null where a primitive is expected, throws at the cast.
        when (kind) {
            1.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(onlyWhileCharging = o as Boolean)) }
            2.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(notOnLowBattery = o as Boolean)) }
            3.toByte() -> owner.settingsStore.state.update { it.copy(notifications = it.notifications.copy(onFinish = o as Boolean)) }
            4.toByte() -> owner.settingsStore.state.update { it.copy(notifications = it.notifications.copy(onlyProblems = o as Boolean)) }
            5.toByte() -> owner.settingsStore.state.update { it.copy(dynamicColor = o as Boolean) }
            6.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(scheduledSyncs = o as Boolean)) }
            7.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(autoResume = o as Boolean)) }
            8.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(startAfterReboot = o as Boolean)) }
            9.toByte() -> owner.settingsStore.state.update { it.copy(background = it.background.copy(keepInTray = o as Boolean)) }
            10.toByte() -> {
                val level = o as Int
                owner.settingsStore.state.update { it.copy(logs = it.logs.copy(keepDays = level)) }
                // Besides storing keepDays, the days also go to the running log store, which prunes at once.
                LogLevels.setLevel(owner.runLog, level)
            }
            11.toByte() -> owner.settingsStore.state.update { it.copy(notifications = it.notifications.copy(overdueDays = o as Int)) }
            0.toByte() -> {
                val loc = o as LocationConfig?
                if (loc != null) {
                    // A null location is ignored, and a location is added only if no PICKED entry
                    // already has the same path. The check runs on each compare-and-set attempt.
                    owner.settingsStore.state.update { s ->
                        val already = s.locations.any { it.kind == LocationKind.PICKED && it.path == loc.path }
                        if (already) s else s.copy(locations = s.locations + loc)
                    }
                }
            }
            else -> owner.settingsStore.state.update { it.copy(background = it.background.copy(wifiOnly = o as Boolean)) }
        }
        // Always returns the unit value, whichever field changed.
        return UnitValue.INSTANCE
    }
}

/** Retries [transform] on the current settings until the compare-and-set succeeds. */
internal inline fun StateCell<AppSettings>.update(transform: (AppSettings) -> AppSettings) {
    while (true) {
        val current = value
        // transform can run several times when another writer wins the compare-and-set, so it must
        // not have side effects.
        if (compareAndSet(current, transform(current as AppSettings))) return
    }
}
