// Stand-ins for the library names (Compose runtime/ui/foundation internals, kotlin stdlib and
// kotlinx.coroutines frame owners, android.text helpers) that the app's remaining library
// copies call; called members only, in their plainest working form.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** kotlin.Function under the name the copies extend. */
interface Function : kotlin.Function<Any?>


/** An entry handed to ItemController.submitAll. */
open class ControllerEntry

/** Marker base of SettingsMarker. */
interface BaseMarker

/** Something with a count (SizedSet's size source). */
interface Countable

/** Compose's IntBounds/Density argument of TimeMapper. */
open class IntBounds

/** A packed 64-bit value held in state. */
class PackedValue(@JvmField val packed: Long)

/** A motion spec with one shared standard instance. */
class MotionSpec { companion object { @JvmField val STANDARD = MotionSpec() } }

/** DrawStyle's defaults: blend-mode index (SrcOver) and colour (black, packed as Compose's Color). */
object StyleDefaults {
    const val DEFAULT_INDEX = 3
    const val DEFAULT_COLOR = -0x100000000L
}

/** The element a LifecycleObserver is told about. */
open class ObservedElement

/** A line sequence over a reader (kotlin.io's LinesSequence): source is the BufferedReader. */
class LineSequence(@JvmField val source: Any?)

/** Called once a view is about to draw (or never, if it is detached first). */
fun interface PreDrawCallback { fun run() }

/** A counter cell holding an int. */
class CounterCell(@JvmField var value: Int)

/** A session and the reason of its result (ResultListener's arguments). */
open class SessionInfo
open class ResultReason

/** The owner of the scroll suspend function that ScrollContinuation resumes. */
fun interface ScrollHandler { fun scroll(a: Any?, b: Any?, continuation: Any?): Any? }

/** A variant spec picked by a byte kind. */
class VariantSpec(@JvmField val kind: Byte)

/** The owner of the suspend function that SuspendStateMachine resumes. */
fun interface SuspendOwner { fun resume(continuation: Any?): Any? }

/** Text segment boundaries as TextSegmentFinder hands them on to android.text.SegmentFinder. */
interface SegmentBoundaries {
    fun nextEnd(offset: Int): Int
    fun nextStart(offset: Int): Int
    fun previousEnd(offset: Int): Int
    fun previousStart(offset: Int): Int
}

/** A top bar's title content. */
open class BarTitle

/** The default window-bounds source (one shared instance). */
object DefaultWindowBounds

/** A slot value of SlotArray. */
open class SlotEntry

/** Pair's second value. */
open class Entry

/** Compose's FontFamily base (SystemFontFamily) that NamedString extends. */
abstract class PlatformFamily

/** Compose foundation's PlatformMagnifier contract. */
interface MagnifierApi { fun show(position: Long, center: Long, zoom: Float) }

/** A continuation handed to a suspend frame as its completion (kotlin's Continuation). */
interface ContinuationHandle : kotlin.coroutines.Continuation<Any?>

/** Owners of the suspend functions that FlingContinuation/SourceResumeContinuation/CollectContinuation resume. */
fun interface FlingHandler { fun fling(a: Any?, continuation: Any?): Any? }
fun interface SuspendSource { fun call(a: Long, b: Long, continuation: Any?): Any? }
fun interface EntryLoader { fun loadEntries(flag: Boolean, continuation: Any?): Any? }

/** An item taken from a queue while collecting. */
open class QueueItem

/** Compose's PathNode base of the vector path commands: flags bit 2 = curve, bit 1 = quad. */
abstract class QuadCommand(@JvmField val flags: Int)

/** kotlin.sequences.Sequence under the name the copies implement. */
interface ValueSequence : Sequence<Any?>

/** Compose's 1-D velocity tracker: keeps the last 20 (time, value) samples it is given. */
class FloatCurve {
    @JvmField val times = ArrayDeque<Long>()
    @JvmField val values = ArrayDeque<Float>()
    /**
     * Once 20 pairs are held, the oldest is dropped, so the 21st sample evicts the first. No
     * velocity is derived here, unlike Compose's VelocityTracker1D, which also offers
     * calculateVelocity over its samples.
     */
    fun add(value: Float, time: Long) {
        if (times.size == 20) { times.removeFirst(); values.removeFirst() }
        times.addLast(time); values.addLast(value)
    }
}

/** A width class whose constant's hash NameKey mixes in. */
enum class ValueWidth { Short, Long }

/** Compose animation's duration contract (DurationBasedAnimationSpec's nanos over start/from/to vectors). */
interface AnimationTiming { fun durationNanos(start: VectorValue, from: VectorValue, to: VectorValue): Long }

/** Compose's AnimationVector: the animated components. */
open class VectorValue(@JvmField val values: FloatArray = FloatArray(0))

/** androidx.sqlite's framework program holder: keeps the statement it wraps. */
open class SQLiteStatementBase(@JvmField val program: android.database.sqlite.SQLiteProgram)

/** androidx.sqlite's SupportSQLiteStatement (the members SQLiteStatementWrapper runs). */
interface ExecutableStatement {
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}

/** A packed time value (UNSET when none). */
class TimeValue(@JvmField val packed: Long) { companion object { const val UNSET = Long.MIN_VALUE } }

/** Packs an int into a TimeValue's long. */
object TimeValues { @JvmStatic fun fromInt(value: Int): Long = value.toLong() }

/** Compose UI's Modifier.Node: the base of the modifier nodes the copies declare. */
abstract class LayoutNode

/** A modifier node told of events, and the event it is told of. */
interface EventNode { fun onEvent(event: NodeEvent) }
open class NodeEvent

/** kotlinx.coroutines' JobNode (a completion handler: invoke gets the cause; onCancelling says whether it runs on cancelling). */
abstract class CompletionNode {
    abstract fun invoke(th: Throwable?)
    abstract val onCancelling: Boolean
}

/** A modifier node keyed for traversal (Compose's TraversableNode: its traverseKey). */
interface KeyedNode { val key: Any? }

/** Compose's LazyLayoutPinnedItemList: the items pinned now. */
class PinnedItemList { @JvmField val items: MutableList<Any?> = ArrayList() }

/** Compose's SlotTable as its group iterator reads it: groups packed 5 ints each, a write flag, a version. */
class PackedList {
    @JvmField var data = IntArray(0)
    @JvmField var writing = false
    @JvmField var modCount = 0
}

/** A group of a PackedList at one version (Compose's SlotTableGroup). */
class PackedListNode(@JvmField val list: PackedList, @JvmField val group: Int, @JvmField val version: Int)

/** Compose's throwConcurrentModificationException. */
object ModCheck { @JvmStatic fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException() }

/** lifecycle-common's OnLifecycleEvent: marks an observer's lifecycle callback methods. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class LifecycleEvent

/** lifecycle-common's ClassesInfoCache: which observer types declare annotated callbacks. */
object CallbackInfoCache {
    @JvmField val hasLifecycleMethods = HashMap<Class<*>, Boolean>()
    @JvmField val callbackInfo = HashMap<Class<*>, List<java.lang.reflect.Method>>()

    /** Records the type's annotated callback methods (and that it has some). */
    fun createInfo(type: Class<*>, methods: Array<java.lang.reflect.Method>?) {
        // A null array gives an empty list here, where lifecycle-common's ClassesInfoCache reads
        // the type's declared methods. The type is marked true even when no method is annotated,
        // where ClassesInfoCache marks it true only once it finds one. Callbacks of superclasses
        // and interfaces are not merged in.
        callbackInfo[type] = methods.orEmpty().filter { it.getAnnotation(LifecycleEvent::class.java) != null }
        hasLifecycleMethods[type] = true
    }
}

/** kotlinx.coroutines' FlowCollector and Flow under the names the flow copies use. */
typealias SuspendProducer = FlowCollector<Any?>
typealias DataFlow = Flow<Any?>

/** A runnable action (ActionCoroutine runs it) and the scope handed to the action coroutines (they ignore it). */
fun interface LaunchedAction { fun run() }
open class ActionScope

/** DelayedCallCoroutine's call target and the delay info whose offset it hands on. */
open class CallTarget
class DelayInfo(@JvmField val offset: Long)

/** Compose's Dp equality (Dp.equals: the floats compare equal). */
object DpMath { @JvmStatic fun equalValues(a: Float, b: Float): Boolean = a.compareTo(b) == 0 }

/** A data-class hash step: (hash + value's hash) * multiplier. */
object HashHelpers { @JvmStatic fun hashFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier }

/** Compose's Color companion as read before a colour comparison (its marker value). */
object ColorStatics { const val VALUE = 0 }

/** Compose's Color equality on the packed ULong value. */
object ColorBits { @JvmStatic fun equalsValue(a: Long, b: Long): Boolean = a == b }

/** A data-class hash step for a long: (hash + value's hash) * multiplier. */
object HashMix { @JvmStatic fun mixLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier }

/** Compose text's LinkAnnotation base, and the listener told when a link is clicked. */
abstract class LinkAnnotationBase
fun interface LinkListener { fun onClick(link: LinkAnnotationBase) }

/** Compose text's PlatformSpanStyle and PlatformParagraphStyle. */
open class SpanStyleOptions
open class ParagraphStyleOptions

/** Compose's Color(argb) and PaddingValues(all = 0) as OverscrollConfiguration builds its defaults. */
object StyleFactory {
    /** An ARGB int (held in a long) packed as Compose packs an sRGB colour. */
    @JvmStatic fun color(argb: Long): Long = (argb and 0xffffffffL) shl 32
    /** PaddingValues with every side defaulted (mask bits) to 0. */
    @JvmStatic fun padding(mask: Int): PaddingSpec = PaddingValues(0f, 0f, 0f, 0f)
}

/** Compose's Color companion marker read before colour comparisons. */
object ColorDefaults { @JvmField var flag = 0 }

/** Color.toString into a builder, then the text that follows. */
object ColorFormat {
    @JvmStatic fun appendColor(color: Long, out: StringBuilder, suffix: String) {
        // Prints the hex of the high 32 bits, so Color(0xFF112233) packed gives Color(#ff112233).
        // Compose's Color.toString instead lists red, green, blue, alpha and the colour space
        // name.
        out.append("Color(#").append(java.lang.Long.toHexString(color ushr 32)).append(')').append(suffix)
    }
}

/** kotlin.collections.AbstractList (read-only list base: size comes from getSize()); the int is unused. */
abstract class ListBase(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractList<Any?>()

/** An int progression as printed in range messages ("first..last"). */
class IntSpan(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) {
    override fun toString(): String = if (step > 0) "$first..$last step $step".removeSuffix(" step 1") else "$first downTo $last step ${-step}"
}

/** A read-only list iterator over a list, from index start. */
class ReversedListIterator(private val list: List<Any?>, start: Int) : ListIterator<Any?> {
    private var index = start
    override fun hasNext(): Boolean = index < list.size
    override fun hasPrevious(): Boolean = index > 0
    override fun next(): Any? = if (hasNext()) list[index++] else throw NoSuchElementException()
    override fun nextIndex(): Int = index
    override fun previous(): Any? = if (hasPrevious()) list[--index] else throw NoSuchElementException()
    override fun previousIndex(): Int = index - 1
}

/** Compose's RoundedCornerShape (the stand-in draws no shapes: it carries its four corners). */
class CornerShape(@JvmField val topStart: Any?, @JvmField val topEnd: Any?, @JvmField val bottomEnd: Any?, @JvmField val bottomStart: Any?) : ItemShape()

/** Compose's DpCornerSize and PercentCornerSize. */
open class BaseCornerSize(@JvmField val size: Float)
class PercentCornerSize(@JvmField val percent: Float)
