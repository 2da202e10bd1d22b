/*
 * Holds the offered history lengths and the settings row that shows the current one in an outlined
 * button whose menu lists every choice. The menu's open flag lives in remembered state; choosing
 * closes the menu and stores the days through SettingsUpdateAction.
 */
package unnamed

/** The settings panel's choices. */
object SettingsChoices {
    /** The history lengths offered, in days. */
    @JvmField val keepDayChoices = listOf(7, 30, 90, 180, 365)
}

/**
 * "Keep the history for" (kind 1): a button with the kept days opening the menu of choices; a
 * choice goes through SettingsUpdateAction kind 10 (stores it and prunes the history).
 */
class RetentionContent(@JvmField val app: AppContext, @JvmField val settings: ReadableValue, @JvmField val kind: Byte) : ComposableContent {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        val days = (settings.value as app.melromex.model.AppSettings).logs.keepDays
        @Suppress("UNCHECKED_CAST")
        val expanded = Effects.remember(c, emptyArray()) { MutableValue(false) } as MutableValue<Boolean>
        ComposeUi.button(c, { expanded.value = true }, null, true, OptionLabel(Formatters.plural(days, "day"), 26.toByte()), ComposeUi.OUTLINED)
        ComposeUi.menu(c, expanded.value, { expanded.value = false }, { cc: Any?, _: Any? ->
            for (d in SettingsChoices.keepDayChoices) {
                (cc as ComposerImpl).startReplaceGroup(d)
                // Checked only for the stored value; a stored count outside keepDayChoices leaves
                // every item unchecked.
                ComposeUi.item(cc, false, d == days, {
                    expanded.value = false
                    SettingsUpdateAction(app, 10.toByte()).invoke(d)
                }, Sizes.FILL_WIDTH, true, OptionLabel(Formatters.plural(d, "day"), 26.toByte()))
                cc.endGroup()
            }
        })
        return Unit
    }
}
