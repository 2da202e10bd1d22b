// Stand-ins for the library names (Compose runtime/ui/foundation internals and their persistent
// map, emoji2's metadata, androidx.collection's scatter map, kotlinx.serialization's element
// marker) that the app's remaining library copies call; called members only, plainest working form.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import kotlin.jvm.internal.FunctionReferenceImpl

/** Compose's ContentType (an autofill hint) by its name. */
class AutofillHint(@JvmField val hint: String)

/** Builds autofill hints. */
object AutofillHintFactory {
    @JvmStatic fun of(hint: String) = AutofillHint(hint)
}

/** A persistent map's builder role (PersistentMap.Builder). */
interface CopyableMap

/** A key a locals map holds (CompositionLocal). */
interface HashKey

/** A value a locals map holds (ValueHolder). */
interface MapValue

/** A persistent map: its root node and entry count. */
open class MapSnapshotSource(@JvmField val node: TrieNode, @JvmField val size: Int)

/**
 * The persistent map's node, here one immutable table of all entries: the mutable* calls copy it
 * and report to the builder ([PersistentHashMap]) the removed value and the new size.
 */
class TrieNode(@JvmField val entries: Map<Any?, Any?>) {
    /**
     * hash and shift are ignored by every call on this node; the library's trie node uses them to
     * choose a branch by the key's hash bits.
     */
    fun containsKey(key: Any?, hash: Int, shift: Int) = entries.containsKey(key)

    fun get(key: Any?, hash: Int, shift: Int) = entries[key]

    fun mutablePut(hash: Int, key: Any?, value: Any?, shift: Int, owner: PersistentHashMap): TrieNode {
        // The whole table is copied on each update, even when the builder owns the node, where the
        // library's node is changed in place.
        val copy = LinkedHashMap(entries)
        owner.removedValue = copy.put(key, value)
        if (copy.size != entries.size) owner.setSize(copy.size)
        return TrieNode(copy)
    }

    fun mutableRemove(hash: Int, key: Any?, shift: Int, owner: PersistentHashMap): TrieNode? {
        if (!entries.containsKey(key)) return this
        val copy = LinkedHashMap(entries)
        owner.removedValue = copy.remove(key)
        owner.setSize(copy.size)
        return if (copy.isEmpty()) null else TrieNode(copy)
    }

    fun mutableRemoveEntry(hash: Int, key: Any?, value: Any?, shift: Int, owner: PersistentHashMap): TrieNode? =
        if (entries.containsKey(key) && entries[key] == value) mutableRemove(hash, key, shift, owner) else this

    /** Adds other's entries; counter counts the keys both hold. */
    fun mutablePutAll(other: TrieNode, shift: Int, counter: MutableCounter, owner: PersistentHashMap): TrieNode {
        val copy = LinkedHashMap(entries)
        for ((key, value) in other.entries) {
            if (copy.containsKey(key)) counter.count++
            copy[key] = value
        }
        return TrieNode(copy)
    }

    companion object {
        @JvmField val EMPTY = TrieNode(emptyMap())
    }
}

/** An int counter handed to a call. */
class MutableCounter {
    @JvmField var count = 0
}

/** The entries (kind 0) or keys (other kinds) of a persistent map's builder. */
class MapEntryView(@JvmField val map: PersistentHashMap, @JvmField val kind: Byte) : AbstractMutableSet<Any?>() {
    override val size: Int get() = map.root.entries.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<Any?> {
        val entries = DualIterator(map)
        return object : MutableIterator<Any?> {
            override fun hasNext() = entries.hasNext()
            override fun next(): Any? = entries.next().let { if (kind == 0.toByte()) it else (it as Map.Entry<*, *>).key }
            override fun remove() = entries.remove()
        }
    }
}

/** The values of a persistent map's builder. */
class ValueCollection(@JvmField val map: PersistentHashMap, @JvmField val kind: Byte) : AbstractMutableCollection<Any?>() {
    override val size: Int get() = map.root.entries.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<Any?> {
        val entries = DualIterator(map)
        return object : MutableIterator<Any?> {
            override fun hasNext() = entries.hasNext()
            override fun next(): Any? = (entries.next() as Map.Entry<*, *>).value
            override fun remove() = entries.remove()
        }
    }
}

/** A map whose entry count is also kept in a field (EntrySet reads both). */
class MapStore(@JvmField val entries: MutableMap<Any?, Any?>) {
    @JvmField var size = entries.size
}

/** A per-level iterator slot of the persistent map's iterator. */
open class SlotNode

/** A slot that reports to the iterator that made it. */
class SlotCallback(@JvmField val parent: DualIterator) : SlotNode()

/**
 * Iterates a map's entries as they were when it started; hasNext is also a field (DualIterator
 * reads it); remove drops the last entry from the map.
 */
class EntryIterator private constructor(entries: Map<Any?, Any?>, private val drop: (Any?) -> Unit) : MutableIterator<Any?> {
    constructor(map: MapStore) : this(map.entries, {
        map.entries.remove(it)
        map.size = map.entries.size
    })

    constructor(map: PersistentHashMap, slots: Array<SlotNode?>) : this(map.root.entries, { map.removeNode(it) })

    /**
     * The entries are snapshotted when the iterator is made, so later changes to the map are
     * neither seen nor reported, whereas the library's builder iterator throws
     * ConcurrentModificationException on them.
     */
    private val iterator = entries.entries.toList().iterator()
    private var last: Map.Entry<Any?, Any?>? = null
    @JvmField var hasNext = iterator.hasNext()

    override fun hasNext() = hasNext

    override fun next(): Any? {
        val entry = iterator.next()
        last = entry
        hasNext = iterator.hasNext()
        return entry
    }

    override fun remove() {
        val entry = checkNotNull(last)
        last = null
        drop(entry.key)
    }
}

/** A read-only list of entries. */
class ListHolder(@JvmField val entries: List<ListEntry>)

/** An entry of a ListHolder. */
interface ListEntry

/** emoji2's EmojiMetadata as the span holds it: emoji [index] of [repo]; getMetadata is its table. */
class EmojiRasterizer(@JvmField val repo: MetadataRepo, index: Int) : GlyphMetadata(repo.source, index) {
    fun getMetadata(): MetadataTable = entry().let { MetadataTable(it.buffer, it.position) }
}

/** emoji2's MetadataRepo read through [source]: the emoji typeface and its chars (two per emoji). */
class MetadataRepo(@JvmField val source: SettingsCoordinator) {
    @JvmField val typeface: Any? = source.pending
    @JvmField val emojiChars: Any? = source.valueCache
}

/** An emoji's metadata table; offsetOf is the field's offset (0 when absent). */
class MetadataTable(buffer: Any?, position: Int) : GlyphTable(buffer, position) {
    fun offsetOf(vtableOffset: Int) = fieldOffset(vtableOffset)
}

/** emoji2's EmojiCompat singleton. */
object EmojiManager {
    /**
     * Always returns the object, whereas EmojiCompat.get() throws IllegalStateException until
     * EmojiCompat is initialised.
     */
    @JvmStatic fun getInstance(): EmojiManager = this
}

/** A subcompose layout's state as its measure result reads it. */
class SubcomposeState(@JvmField val root: LayoutRoot, @JvmField val reusePolicy: ReusePolicy) {
    @JvmField var activeCount = 0
    @JvmField var currentIndex = 0
    @JvmField val slotIds = IndexedObjects()
    @JvmField val precomposed = HashTable(8)

    /** Drops the slot ids from index on. */
    fun disposeFrom(index: Int) {
        for (i in index until slotIds.size) slotIds.items[i] = null
        if (index < slotIds.size) slotIds.size = index
    }
}

/** A layout's root node; owner is set while it is attached. */
class LayoutRoot {
    @JvmField var owner: Any? = null
}

/** Slot ids in order. */
class IndexedObjects {
    @JvmField var items = arrayOfNulls<Any?>(16)
    @JvmField var size = 0

    fun indexOf(item: Any?): Int {
        for (i in 0 until size) if (items[i] == item) return i
        return -1
    }
}

/** Whether a slot's composition is disposed rather than kept for reuse. */
fun interface ReusePolicy {
    fun shouldDispose(slotId: Any?): Boolean
}

/** A precomposed slot's handle. */
interface PrecomposedHandle : Disposable

/** The marker a reused slot's id is replaced with. */
object SlotMarkers {
    @JvmField val REUSED = Any()
}

/**
 * androidx.collection's MutableScatterMap as read directly: one metadata byte per slot (below 0x80:
 * full, 0x80: empty, 0xFE: deleted), eight to a long, then the keys and values.
 */
class HashTable(capacity: Int) {
    @JvmField var metadata = LongArray(capacity / 8 + 2) { -0x7f7f7f7f7f7f7f80L }
    @JvmField var keys = arrayOfNulls<Any?>(capacity)
    @JvmField var values = arrayOfNulls<Any?>(capacity)

    /**
     * Marks the slot deleted (byte 0xFE): index 9 is byte 1 of metadata long 1, so the shift is 8.
     * MutableScatterMap's removeValueAt also lowers its size, which this table does not keep.
     */
    fun removeValueAt(index: Int): Any? {
        val old = values[index]
        keys[index] = null
        values[index] = null
        val shift = (index and 7) shl 3
        metadata[index shr 3] = (metadata[index shr 3] and (0xFFL shl shift).inv()) or (0xFEL shl shift)
        return old
    }
}

/** Completes a pending result. */
fun interface ResultSink {
    fun complete(value: Any?): Boolean
}

/** Holds the controller a cancelled request settles. */
class unlockRootScroll(@JvmField var controller: ScrollController?)

/** A coroutine scope's owner and the state machine it drives. */
class StateMachineScope(@JvmField val stateMachine: StateMachine)

/** A state machine; schedule enters a state after a delay. */
class StateMachine(@JvmField var currentState: Any?) {
    fun schedule(state: Any?, delayMillis: Long, flags: Int) {
        Handler(Looper.getMainLooper()).postDelayed({ currentState = state }, delayMillis)
    }
}

/** A lazy list's state: its scroll position, the item tracker and the remeasure hook. */
class ListState(@JvmField val position: ScrollPosition, @JvmField val itemState: ItemStateTracker) {
    @JvmField var remeasurer: Remeasurer? = null
}

/** The first visible item's index and scroll offset, held in state, and the key last matched. */
class ScrollPosition {
    /**
     * Held as floats, where Compose's LazyListScrollPosition keeps the index and the offset in int
     * state.
     */
    @JvmField val indexState = MutableFloat(0f)
    @JvmField val offsetState = MutableFloat(0f)
    @JvmField var lastKey: Any? = null

    fun update(index: Int, offset: Int) {
        indexState.floatValue = index.toFloat()
        offsetState.floatValue = offset.toFloat()
    }
}

/** Tracks item states by key; reset forgets them. */
class ItemStateTracker {
    @JvmField val items = HashMap<Any?, Any?>()
    @JvmField var pending: Any? = null

    fun reset() = items.clear()
}

/** Asks a layout to measure again. */
fun interface Remeasurer {
    fun forceRemeasure()
}

/** The scope a scroll runs in. */
interface SuspendScope

/** A list of segments. */
class SegmentList

/** The shared empty segment list. */
object SegmentDefaults {
    @JvmField val EMPTY = SegmentList()
}

/** A segment: its range, the generation of its last update and what it was updated with. */
class SegmentState(@JvmField var start: Long, @JvmField var end: Long) {
    @JvmField var generation = Long.MIN_VALUE
    @JvmField var from = 0L
    @JvmField var to = 0L
    @JvmField var floats: FloatArray? = null

    fun update(start: Long, end: Long, from: Long, to: Long, floats: FloatArray?) {
        this.start = start
        this.end = end
        this.from = from
        this.to = to
        this.floats = floats
    }
}

/** Packed long values (offsets, sizes) compared whole. */
object PackedLongs {
    @JvmStatic fun areEqual(a: Long, b: Long) = a == b
}

/** Compose UI's AbstractComposeView: the base of views that host a composition. */
abstract class HostView(context: Context) : FrameLayout(context)

/** A view's attach-state listener. */
abstract class AttachStateListener : android.view.View.OnAttachStateChangeListener

/** A pooling-container listener. */
interface ViewOwner

/** The pooling-container listeners registered on a view. */
class ViewRegistry {
    @JvmField val entries = ArrayList<ViewOwner>()
}

/** A keyed lookup: the value under a key, or null. */
class Lookup {
    @JvmField val entries = HashMap<Any?, Any?>()

    fun find(key: Any?): Any? = entries[key]
}

/** A saveable-state holder: its live registries by key (lookup) and the saved states by key. */
class RegistryOwner {
    @JvmField val lookup = Lookup()
    @JvmField val registry = HashMap<Any?, Any?>()
}

/** A traversable node that hands the value it provides to nodes of its kind below it. */
open class ProviderNode : KeyedNode {
    @JvmField var provided: NodeValue? = null
    @JvmField var current: NodeValue? = null
    override val key: Any? get() = ProviderNode::class.java

    open fun onValueChanged() {}
}

/** A value a node provides. */
interface NodeValue

/** What a traversal does after visiting a node. */
enum class TraversalAction { SkipSubtreeAndContinueTraversal }

/** kotlinx.serialization's ElementMarker as built: the descriptor and the readIfAbsent callback. */
class RunLog(@JvmField val descriptor: ProtoDescriptor, @JvmField val readIfAbsent: Any?)

/** A compiled ::function reference (kind 1: ReadFlagHolder::readIfAbsent). */
class ReadIfAbsentReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

/** foundation's default bring-into-view behaviour. */
class DefaultScrollBehavior

/** A drawable path (Compose's graphics Path). */
interface GraphicsPath
