package unnamed

/*
 * The parts of ComposableCache and ResetStateAction that name app types: the cache's entries, a
 * state derived through a transform, and the flag setter of the Syncs UI.
 */

/** One cached item of a lazy layout: its group, key and argument, and its content once made. */
class CacheEntry(@JvmField val cache: ComposableCache, @JvmField val group: Int, @JvmField val key: Any?, @JvmField val arg: Any?) {
    @JvmField var content: ThemeContext? = null
}

/** A value source mapped through transform (derivedStateOf's role). */
class MappedSource(@JvmField val transform: Transform) : ValueSource

/** Flags of the Syncs UI kept in states. */
object SyncUi {
    @JvmStatic fun setFlag(state: MutableValue<Any?>, value: Boolean) {
        state.value = value
    }

    /** "How to sync": a card per mode, the current one selected; choosing one hands it to onChoose. */
    @JvmStatic fun modeSection(mode: app.melromex.model.SyncMode, onChoose: ModeHandler, composer: Composer, changed: Int) {
        for (m in app.melromex.model.SyncMode.values()) {
            StatusCard("${m.label} · ${m.short}", m.description, m == mode, Producer { onChoose.invoke(m) }, composer, 0)
        }
    }
}
