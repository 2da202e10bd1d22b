// Stand-in for the library internals SwitchProducer.kt's library kinds use: the Compose slot table
// as its reader sees it (groups, keys, slots, paths), layout/text-field holders (selection,
// magnifier, drag position, text layout), scatter-set iteration, observer dispatch, key-command
// and activity options; kotlinx.serialization's enum descriptor builder and JsonNames check; and a
// suspending block launched in a scope. Interfaces and plain holders, called members only.
package unnamed

import android.app.ActivityOptions
import android.os.Build
import kotlinx.serialization.SerializationException

/** Holds one value. */
open class DataHolder(@JvmField var value: Any? = null)

fun interface SendTarget {
    fun send(value: Any?)
}

/** A shape and the outline last measured from it. */
class LayoutHolder(@JvmField val shape: ShapeSpec) {
    @JvmField var outline: Any? = null
}

/** What a layout is measured with: its draw scope (for the size) and direction. */
class LayoutInput(@JvmField val drawScope: DrawingScope, @JvmField val layoutDirection: LayoutDirection)

/** A text field value's selection (packed start/end) and composition range. */
data class StateValue(@JvmField val selection: Long, @JvmField val composition: Any?)

object RangeCodec {
    @JvmStatic
    fun equalRanges(a: Long, b: Long): Boolean = a == b
}

/** Holds a composition, whose slot table is searched by a reader. */
interface ScopeHolder {
    val composition: Composition

    interface Composition {
        val slotTable: SlotTable
        val context: Any?
        fun pendingEntries(): List<Any?>
    }

    interface SlotTable {
        val groupCount: Int
        fun openReader(): Reader
    }

    /** Reads groups (5 ints each; field 4 is the group's first slot) and slots. */
    interface Reader {
        val groups: IntArray
        val groupCount: Int
        val slotCount: Int
        fun hasObjectKey(group: Int): Boolean
        fun objectKey(group: Int): Any?
        fun slotAt(group: Int, slot: Int): Any?
        fun close()
    }
}

object SlotTables {
    @JvmStatic
    fun slotAnchor(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

/** A place in the slot table: a group, and a slot in it (null: the group's key). */
data class GroupSlot(@JvmField val group: Int, @JvmField val slot: Int?)

object SlotPaths {
    /** The object keys of the groups up to group, in table order. */
    @JvmStatic
    fun collectPath(reader: ScopeHolder.Reader, group: Int, slot: Int?): List<Any?> =
        (0..group).filter { reader.hasObjectKey(it) }.map { reader.objectKey(it) }
}

data class LookupResult(@JvmField val instances: List<*>, @JvmField val context: Any?)

object NodeUtils {
    /** The owner of an attached text input node. */
    @JvmStatic
    fun requireOwner(node: InputNode): SessionOwner = checkNotNull(node.owner) { "This node does not have an owner." }

    /** The layout node a text input node sits on. */
    @JvmStatic
    fun requireLayoutNode(node: InputNode): InputNode.HostLayout = node.layoutNode

    /** A pointer-input node's layout node: the stand-in node carries the view configuration itself. */
    @JvmStatic
    fun requireLayoutNode(node: PointerInputNode): PointerInputNode = node

    /** A packed float offset rounded to a packed int offset. */
    @JvmStatic
    fun roundPacked(packed: Long): Long {
        val x = Math.round(java.lang.Float.intBitsToFloat((packed shr 32).toInt())).toLong()
        val y = Math.round(java.lang.Float.intBitsToFloat(packed.toInt())).toLong()
        return (x shl 32) or (y and 0xFFFFFFFFL)
    }
}

interface Coordinates

fun interface TransformHolder {
    fun transform(coordinates: Coordinates): Long
}

data class RoundedOffset(@JvmField val packed: Long)

open class ChangeEvent
class Sender(@JvmField val callback: (ChangeEvent) -> Any?)

/** An enum's values. */
class EnumHolder(@JvmField val values: Array<Enum<*>>)

/** The descriptor of an enum named name with count values, built value by value. */
class ListBuilder(@JvmField val serialName: String, count: Int) {
    @JvmField val names = ArrayList<String>(count)
    @JvmField val optional = ArrayList<Boolean>(count)

    /**
     * A duplicate name is simply appended; kotlinx.serialization's descriptor builder element()
     * rejects a name already registered.
     */
    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }
}

/** A node holding values by key. */
class ValueNode {
    @JvmField val values = HashMap<Any?, Any?>()
}

class ValueKey {
    companion object {
        @JvmField val instance = ValueKey()
    }
}

/**
 * magnifierCenter ignores size and returns the anchor's position unchanged; Compose's selection
 * magnifier clamps it to the text line and hides the magnifier when the drag strays too far from
 * it.
 */
object NodeSupport {
    @JvmStatic
    fun lookupValue(node: ValueNode, key: ValueKey): Any? = node.values[key]

    /** The magnifier's centre for the selection handle at anchor. */
    @JvmStatic
    fun magnifierCenter(holder: SelectionHolder, size: Long, anchor: SelectionRange.Anchor): Long = holder.positionOf(anchor)
}

object ErrorChecks {
    /** The stand-in has no naming strategy to check the descriptor against. */
    @JvmStatic
    fun check(log: Any?, descriptor: Any?) {}
}

object DescriptorKinds {
    @JvmField val enumKind: Any = kotlinx.serialization.descriptors.SerialKind.ENUM
}

class DuplicateNameException(message: String) : SerializationException(message)

open class PrimaryConfig
open class SecondaryConfig
class ConfiguredProducer(@JvmField val primary: PrimaryConfig, @JvmField val extras: Map<String, Any?>, @JvmField val secondary: SecondaryConfig)

fun interface ActionRunner {
    fun execute(action: Any?)
}

/** A task with a counter of work still running. */
class CountedTask(@JvmField val counter: Any?)
class TaskCounter(@JvmField val count: java.util.concurrent.atomic.AtomicInteger = java.util.concurrent.atomic.AtomicInteger()) {
    fun get(): Int = count.get()
}

fun interface CompletionHandler {
    fun complete()
}

/** A scatter set: elements and the metadata words marking occupied slots (a byte below 0x80). */
class SetHolder(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

fun interface ScopeState {
    fun accept(value: Any?)

    /** The text-field selection state's setters (LambdaBody kind 6); a plain scope state keeps no selection. */
    fun setCollapsed(value: Boolean) {}
    fun setSelecting(value: Boolean) {}
    fun setDirection(value: SelectionDirection) {}
    fun selectAll() {}
    fun clearSelection() {}
}

/** A selection's anchors, the handle being dragged and where an anchor is shown. */
interface SelectionHolder {
    fun anchors(): SelectionRange?
    fun draggedHandle(): HandleKind?
    fun positionOf(anchor: SelectionRange.Anchor): Long
}

enum class HandleKind { START, END, CURSOR }

/** A packed size (or position). */
data class SizeValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun equalsPacked(a: Long, b: Long): Boolean = a == b
    }
}

open class TrackedValue

/** An observed value: its current value, listeners and the handle of its scope. */
class ScopeRecord(@JvmField val current: Any?, @JvmField val listeners: List<Any?>, @JvmField val handle: Handle?) {
    class Handle(@JvmField val scope: Scope?)

    fun interface Scope {
        fun release(handle: Handle, cause: Any?)
    }
}

class ValueUpdate(@JvmField val value: Any?, @JvmField val kind: Byte)

object Observers {
    /** Hands update to each listener (a function of one argument). */
    @JvmStatic
    fun dispatch(listeners: List<Any?>, update: ValueUpdate) {
        @Suppress("UNCHECKED_CAST")
        for (listener in listeners) (listener as (Any?) -> Any?).invoke(update)
    }
}

object ActivityOptionsHelper {
    /** Lets the pending intent start its activity from the background (API 34+). */
    @JvmStatic
    fun configure(options: ActivityOptions): ActivityOptions {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        }
        return options
    }
}

/** A suspending action. */
fun interface SuspendAction {
    suspend fun run()
}

/** A suspending block to launch: runs first when it is a SuspendAction. */
class SuspendBlock(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    constructor(first: Any?, second: Any?, kind: Byte) : this(first, second, null, kind)

    private val body: suspend () -> Unit = { (first as? SuspendAction)?.run() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = (body as Function1<Any?, Any?>).invoke(continuation)
}

/** A text field's drag and layout state, as the magnifier reads it. */
interface ScopeStateHolder {
    val draggingHandle: ValueState
    val layoutState: LayoutState?
    val offsetMapping: OffsetMap
    fun dragPosition(): SizeValue?
    fun visibleText(): RichText?
    fun fieldValue(): StateValue

    interface LayoutState {
        val textDelegate: TextDelegate
        fun layoutResult(): LayoutResult?
    }

    interface TextDelegate {
        val text: Any?
    }

    fun interface OffsetMap {
        fun toTransformed(offset: Int): Int
    }

    interface LayoutResult {
        val result: TextLayout
        fun toInnerPosition(position: Long): Long
    }

    interface TextLayout {
        val multiParagraph: Paragraphs
        fun lineLeft(line: Int): Float
        fun lineRight(line: Int): Float
    }

    interface Paragraphs {
        fun lineForOffset(offset: Int): Int
        fun lineTop(line: Int): Float
        fun lineBottom(line: Int): Float
    }
}
