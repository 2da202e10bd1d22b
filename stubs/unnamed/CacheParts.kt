// Stand-in for the Compose runtime/foundation internals ComposableCache (a lazy layout's item
// content cache) and ResetStateAction's library kinds name; called members only.
package unnamed

/** The owner of a lazy layout's item composition. */
interface ComposerOwner

/** A slot table's keys and their slots. */
class SlotTable(@JvmField val index: List<Any?> = ArrayList(), @JvmField val slots: List<Any?> = ArrayList()) : MeasureCache {
    fun slotAt(index: Int): Any? = slots[index]
}

/** A hash map under the name the cache uses. */
class ObjectMap<K, V> : HashMap<K, V>()

object Constants {
    @JvmField val EMPTY_LONG_ARRAY = LongArray(0)
}

/** A value that must be present (checkNotNull's subject). */
interface RequiredState
