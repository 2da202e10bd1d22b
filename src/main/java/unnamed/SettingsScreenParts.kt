/*
 * Draws the Notifications rows of the settings screen and adds the one settings write that
 * SettingsUpdateAction has no kind for. Each row reads the current notification settings from the
 * readable value passed in. Changes go to a SettingsUpdateAction of the matching kind, so the
 * store changes only through those actions or through SettingsWrites.
 */
package unnamed

import app.melromex.model.AppSettings

/* The settings screen's own pieces that no compiled body holds: the notification rows and the write of "Run in the background". */

/** Settings writes the switches make where SettingsUpdateAction has no kind for the field. */
object SettingsWrites {
    /**
     * Replaces only the background flag, through the store's retrying update, and keeps every
     * other field as it was.
     */
    @JvmStatic fun setRunInBackground(store: SettingsStore, on: Boolean) = store.update { it.copy(background = it.background.copy(runInBackground = on)) }
}

/**
 * The Notifications section's rows: notify when a sync finishes (SettingsUpdateAction kind 3), only
 * when it had a problem (kind 4), and the reminder after days without a successful scheduled sync
 * (kind 11; 0 is off).
 */
class NotificationSettingsContent(@JvmField val app: AppContext, @JvmField val settings: ReadableValue) : TriCombiner {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        val notes = (settings.value as AppSettings).notifications
        // Defaults bit 8 marks enabled as not given, so this switch is always active even though
        // false is passed.
        SettingItems.toggleItem("When a sync finishes", "A notification tells how it went.", notes.onFinish, false, SettingsUpdateAction(app, 3.toByte()), c, 6, 8)
        // Defaults 0 passes enabled as given, so this switch is greyed out while notify-on-finish
        // is off.
        SettingItems.toggleItem("Only when there was a problem", "No notification after a sync that went well.", notes.onlyProblems, notes.onFinish, SettingsUpdateAction(app, 4.toByte()), c, 6, 0)
        Rows.labeledRow("Remind me when a scheduled job has not synced for", null, ComposableBlock(-1375286120, false, { cc: Any?, _: Any? ->
            @Suppress("UNCHECKED_CAST")
            val expanded = Effects.remember(cc, emptyArray()) { MutableValue(false) } as MutableValue<Boolean>
            ComposeUi.button(cc, { expanded.value = true }, null, true, OptionLabel(label(notes.overdueDays), 26.toByte()), ComposeUi.OUTLINED)
            ComposeUi.menu(cc, expanded.value, { expanded.value = false }, { inner: Any?, _: Any? ->
                for (days in OVERDUE_DAYS) {
                    (inner as ComposerImpl).startReplaceGroup(days)
                    // A group keyed by the day count keeps each option's slot stable. The option
                    // equal to the saved value is shown as selected.
                    ComposeUi.item(inner, false, days == notes.overdueDays, {
                        expanded.value = false
                        // Closes the menu first, then stores the chosen delay (for example 14)
                        // through kind 11.
                        SettingsUpdateAction(app, 11.toByte()).invoke(days)
                    }, Sizes.FILL_WIDTH, true, OptionLabel(label(days), 26.toByte()))
                    inner.endGroup()
                }
            })
            Unit
        }), c, 6, 2)
        return Unit
    }

    /**
     * 0 reads "Never", and 7 gives "7 days".
     */
    private fun label(days: Int) = if (days == 0) "Never" else Formatters.plural(days, "day")

    private companion object {
        /** The reminder delays offered, in days (0: no reminder). */
        val OVERDUE_DAYS = listOf(3, 7, 14, 30, 0)
    }
}
