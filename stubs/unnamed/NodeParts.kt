// Stand-in for the Compose runtime/ui/foundation internals SettingsAction.kt's library modes use:
// snapshot read recording (the state observer's read map, SnapshotSet), modifier-node traversal
// (TraverseKey, TraversableNode, the text context-menu data node), semantics properties and
// autofill toggles, animation value sinks, DrawScope with its canvas, and a scroll bound. Plain
// holders; the stand-in composer does not drive them.
package unnamed

import android.view.autofill.AutofillValue

/** A key of a traversable modifier node. */
open class TraverseKey

/** A modifier node found by traversal; the menu data node carries the menu's data. */
interface TraversableNode
open class MenuDataNode(@JvmField val data: Any?) : TraversableNode

/** Produces a value on request. */
fun interface ValueProvider {
    fun provide(): Any?
}

/** Warnings of the runtime (android.util.Log). */
object Logs {
    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w("Compose", message)
    }
}

/** A set of states read or written in a snapshot. */
open class SnapshotSet : LinkedHashSet<Any?>()

object SnapshotSets {
    @JvmField val empty: Set<Any?> = emptySet()
}

/** An entry keyed by key, and the key type it is matched by. */
open class EntryKey
open class KeyedEntry(@JvmField val key: Any?)

/** How many times each state was read in a scope (state -> token of the last read). */
class ReadCountMap : HashMap<Any?, Int>()

/** A value animation target: update(value, velocity). */
fun interface AnimationSink {
    fun update(value: Any?, velocity: Any?)
}

/** One animation frame: the animated state and the target value. */
class AnimationFrame(@JvmField val state: MutableValue<Any?>, @JvmField val target: Any?)

/** Vector converters: floatConverter.convert turns a Float into its vector form (the float itself here). */
object Transforms {
    class Converter(@JvmField val convert: (Any?) -> Any?)

    @JvmField val floatConverter = Converter { it }
}

/** A draw scope: its draw context (with the canvas), packed size and layout direction. */
interface DrawingScope {
    fun context(): DrawContext
    fun size(): Long
    fun getLayoutDirection(): LayoutDirection

    interface DrawContext {
        fun canvas(): Any?
    }
}

object CanvasUtils {
    /** The Android canvas behind a draw canvas (the stand-in's canvas is the Android one). */
    @JvmStatic
    fun nativeCanvas(canvas: Any?): android.graphics.Canvas = canvas as android.graphics.Canvas
}

/** The subject an action is applied to. */
open class ActionSubject

/** The scroll offset and its maximum. */
class ScrollBounds {
    @JvmField val offset = Cell()
    @JvmField val maximum = Cell()

    class Cell(private var value: Float = 0f) {
        fun get(): Float = value
        fun set(newValue: Float) {
            value = newValue
        }
    }
}

/** Receives semantics property values. */
fun interface PropertyReceiver {
    fun set(key: Any?, value: Any?)
}

/** An autofill request carrying the value to fill in. */
class AutofillRequest(@JvmField val value: AutofillValue)

/** On/off state of a toggleable (On and Off are the two shared values). */
data class ToggleState(@JvmField val on: Boolean) {
    /**
     * Only On and Off are defined here; Compose's ToggleableState is an enum that also has
     * Indeterminate.
     */
    companion object {
        @JvmField val On = ToggleState(true)
        @JvmField val Off = ToggleState(false)
    }
}

/** The semantics properties, in declaration order. */
object PropertyTable {
    @JvmField val entries: List<Any?> = List(32) { PropertyKeys.key(it) }
}

object PropertyKeys {
    @JvmField val toggleState: Any = "ToggleableState"

    @JvmStatic
    fun key(index: Int): Any = if (index == 26) toggleState else "property$index"
}

/** A snapshot flow manager: tracks subscriptions and commits what they read. */
abstract class FlowManager(@JvmField val kind: Byte) {
    @JvmField val lock = Any()

    abstract fun release(released: Subscription)
    abstract fun commit()
    abstract fun dispose()
    abstract fun attach(requested: Subscription): Function1<Any?, Any?>
    abstract fun cancel(reason: StopReason)
}

open class Subscription
open class StopReason

/** A set built with an initial capacity (MutableScatterSet). */
class Spec(capacity: Int) : SnapshotSet()

object Check {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** A builder collecting entries (a descriptor builder's elements). */
class EntryBuilder {
    @JvmField val entries = ArrayList<BuilderEntry>()

    companion object {
        @JvmStatic
        fun addEntry(builder: EntryBuilder, entry: BuilderEntry, flags: Int, mask: Int) {
            builder.entries.add(entry)
        }
    }
}

open class BuilderEntry
