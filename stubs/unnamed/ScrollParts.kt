// Stands in for the Jetpack Compose (runtime, ui, foundation, text) internals that the first
// commit's library copies StretchOverscrollEffect, ScrollFlingBehavior, ToggleCoroutine,
// ZeroAnimation, TextInputSessions, FloatStateController, ForwardingLazyState,
// TextFieldMeasurePolicy and TextOffsetProvider call: called members only, plainest working bodies.
package unnamed

import android.widget.EdgeEffect
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/** Compose UI's Size: a width and height in pixels. */
data class Size(val width: Float, val height: Float) {
    val center: Offset get() = Offset(width / 2f, height / 2f)

    fun isEmpty() = width <= 0f || height <= 0f
    fun roundToIntSize() = IntSize(width.roundToInt(), height.roundToInt())

    companion object {
        @JvmField val Zero = Size(0f, 0f)
    }
}

/** Compose UI's IntSize: a size in whole pixels. */
data class IntSize(val width: Int, val height: Int)

/** Compose UI's Velocity: pixels per second along x and y. */
data class Velocity(val x: Float, val y: Float) {
    operator fun minus(other: Velocity) = Velocity(x - other.x, y - other.y)

    companion object {
        @JvmField val Zero = Velocity(0f, 0f)
    }
}

/** Relaxes a stretched edge with a fling (EdgeEffectCompat.absorbToRelaxIfNeeded): the edge absorbs the velocity, which is returned as taken. */
fun EdgeEffect.absorbToRelax(velocity: Float, size: Float, density: Density): Float {
    onAbsorb(velocity.roundToInt())
    return velocity
}

/** A node callback: [onInvalidate] runs when the overscroll effect must be drawn again. */
class CallbackNode(@JvmField val owner: Any?, @JvmField val delegate: Any?, @JvmField val onInvalidate: () -> Unit)

/** The overscroll effect's draw node (stretch from API 31, glow inside [padding] below): it draws the effect's edges. */
fun MotionState(node: CallbackNode, effect: Any?, edges: EdgeEffects, padding: PaddingValuesImpl? = null): EffectNode =
    EffectNode().also { it.effect = EdgeEffectSet(edges.left, edges.top, edges.right, edges.bottom) }

/** Compose runtime's neverEqualPolicy: every write counts as a change. */
object NeverEqualPolicy

fun neverEqualPolicy(): Any = NeverEqualPolicy

/** mutableStateOf(value, policy): under [NeverEqualPolicy] even a write of an equal value recomposes. */
fun mutableStateOf(value: Any?, policy: Any): StateHolder = StateHolder(value, policy === NeverEqualPolicy)

/** The axis a scrollable scrolls along. */
enum class ScrollOrientation { Vertical, Horizontal }

/** A scrollable's own state: whether it can still scroll forward or back. */
interface ScrollableTarget {
    fun canScrollPositive(): Boolean
    fun canScrollNegative(): Boolean
}

/** Compose foundation's ScrollingLogic: a scrollable's axis, direction and scroll dispatch; offsets are packed x/y floats. */
interface ScrollLogic {
    val orientation: ScrollOrientation
    val reverseDirection: Boolean
    val scrollableState: ScrollableTarget
    val scrollScope: Any?

    /** Scrolls by [offset] from [source] (1: wheel) in [scope]; returns the offset consumed. */
    fun dispatchScroll(scope: Any?, offset: Long, source: Int): Long

    fun directedDelta(delta: Float) = if (reverseDirection) -delta else delta
    fun directedOffset(offset: Long) =
        if (reverseDirection) VectorPacking.pack(-VectorPacking.x(offset), -VectorPacking.y(offset)) else offset
    fun floatToOffset(value: Float) =
        if (orientation == ScrollOrientation.Horizontal) VectorPacking.pack(value, 0f) else VectorPacking.pack(0f, value)
    fun offsetToFloat(offset: Long) =
        if (orientation == ScrollOrientation.Horizontal) VectorPacking.x(offset) else VectorPacking.y(offset)
    fun projectOnAxis(offset: Long) = offsetToFloat(offset)
}

/** A scroll session: the logic its scrolls go through. */
class ScrollSession(@JvmField val scrollLogic: ScrollLogic)

/** Packs two floats into a long: x in the high 32 bits, y in the low. */
object VectorPacking {
    @JvmStatic fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    @JvmStatic fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())
    @JvmStatic fun y(packed: Long) = Float.fromBits(packed.toInt())
}

/** A packed x/y offset (Compose's Offset as a box); add sums two packed offsets. */
class OffsetBox(@JvmField val value: Long) {
    val packed: Long get() = value

    companion object {
        @JvmStatic fun add(a: Long, b: Long) =
            VectorPacking.pack(VectorPacking.x(a) + VectorPacking.x(b), VectorPacking.y(a) + VectorPacking.y(b))
    }
}

/** A fling velocity, packed x/y. */
class VelocityVector(@JvmField val packed: Long)

/** A pointer change of a scroll event: its time and packed scroll delta. */
class PointerChange(@JvmField val uptimeMillis: Long, @JvmField val scrollDelta: Long)

/** Compose's MouseWheelScrollDelta: a packed wheel offset, its time, and whether it applies without animation. */
data class WheelScrollDelta(val offset: Long, val timeMillis: Long, val immediate: Boolean) {
    operator fun plus(other: WheelScrollDelta) = WheelScrollDelta(OffsetBox.add(offset, other.offset), other.timeMillis, immediate)
}

/** One axis's velocity tracker over differential points (a delta per time). */
class AxisVelocityTracker {
    private val times = ArrayList<Long>()
    private val deltas = ArrayList<Float>()

    fun addPoint(delta: Float, timeMillis: Long) {
        times.add(timeMillis)
        deltas.add(delta)
    }

    /** The points' distance after the first over their time span, per second, within ±[maxVelocity]; 0 with less than two. */
    fun computeVelocity(maxVelocity: Float): Float {
        // Every point is kept with no age limit, and the velocity is the plain sum of the deltas
        // after the first, divided by the time span; Compose's VelocityTracker1D fits only recent
        // points. Example: deltas 9, 4, 6 at 0, 10 and 20 ms give a span of 20, a sum of 10, and
        // 10 * 1000 / 20 = 500 px/s.
        val span = if (times.size < 2) 0L else times.last() - times.first()
        if (span <= 0L) return 0f
        return (deltas.drop(1).sum() * 1000f / span).coerceIn(-maxVelocity, maxVelocity)
    }
}

/** The velocity trackers of both axes. */
class PlaneVelocityTracker {
    @JvmField val horizontal: Any = AxisVelocityTracker()
    @JvmField val vertical: Any = AxisVelocityTracker()
}

/** A density that turns dp into pixels. */
class DensityScale(@JvmField val density: Float) {
    fun dpToPx(dp: Float) = dp * density
}

/** Runs a fling with a velocity. */
fun interface FlingPerformer {
    suspend fun fling(velocity: VelocityVector)
}

/** A fling's decay spec. */
interface FlingSpec

/** A view configuration source: the platform ViewConfiguration. */
class ViewConfigHolder(@JvmField val configuration: Any?)

/** A scroll block run in the scrollable's scroll scope. */
fun interface ScrollBlock {
    suspend fun run()
}

/** The base of a wheel scroll logic: scroll logic, velocity tracking, fling and density; fallbackResult answers events it does not take. */
open class BaseFlingBehavior(
    @JvmField val scrollLogic: ScrollLogic,
    @JvmField val flingPerformer: FlingPerformer,
    @JvmField val density: DensityScale
) {
    @JvmField val velocityTracker = PlaneVelocityTracker()
    @JvmField var fallbackResult = false

    suspend fun runScrollBlock(block: ScrollBlock) = block.run()
}

/** Kotlin's Ref.ObjectRef and Ref.FloatRef under the field name value. */
class ObjectHolder {
    @JvmField var value: Any? = null
}

class FloatHolder {
    @JvmField var value = 0f
}

/** Whether a scroll delta is too small to scroll by (NaN or under half a pixel). */
object FloatChecks {
    @JvmStatic fun isNearZero(value: Float) = value.isNaN() || abs(value) < 0.5f
}

/** generateSequence over [next]: values until it gives null ([seed] unused). */
class UntilNullBlock(@JvmField val next: () -> Any?, @JvmField val seed: Any?)

/** Polls [channel] without suspending: the next element, or null when empty. */
class ChannelPollBlock(@JvmField val channel: EventChannel, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = channel.tryReceive().getOrNull()
}

object IteratorBuilder {
    @JvmStatic fun build(block: UntilNullBlock): Iterator<Any?> = generateSequence(block.next).iterator()
}

/** A channel send's failed result (kotlinx's ChannelResult.Failed is internal, so a ChannelResult is never this one: a send into an open unlimited channel never fails). */
interface SendFailure

/** A float animation target (Compose's Animatable<Float>) that a toggle moves to 0 or 1. */
class FloatTarget {
    @JvmField var value = 0f

    companion object {
        /** Moves [owner] to [target] (with animation spec [spec]); the stand-in arrives at once. */
        @JvmStatic
        fun moveTo(owner: FloatTarget?, target: Float, spec: StateHolder?, completion: Completion): Any? {
            owner?.value = target
            return Unit
        }
    }
}

/** An interaction a press ends with: released or cancelled. */
interface InteractionEvent
class ReleaseEvent(@JvmField val press: PressEvent) : InteractionEvent
class CancelEvent(@JvmField val press: PressEvent) : InteractionEvent

/** Makes an animation (Compose's UpdatableAnimationState source) for a vector converter. */
fun interface AnimationSource {
    fun create(converter: Transforms.Converter): Any?
}

/** A one-dimensional animation vector. */
class FloatVector(@JvmField var value: Float)

/** Compose's MotionDurationScale: a coroutine context element scaling animation durations. */
interface DurationScale : CoroutineContext.Element {
    val scaleFactor: Float
    override val key: CoroutineContext.Key<*> get() = durationScaleKey
}

val durationScaleKey = object : CoroutineContext.Key<DurationScale> {}

/** Compose's MonotonicFrameClock as the copies call it: runs a frame callback at the next frame. */
fun interface FrameClock {
    suspend fun withFrame(onFrame: (Long) -> Any?): Any?
}

/** The frame clock of [context]: the stand-in's frames come every 16 ms. */
fun frameClock(context: CoroutineContext) = FrameClock { onFrame ->
    delay(16)
    // context is ignored, unlike Compose, which takes the MonotonicFrameClock from the context.
    // The time handed on is System.nanoTime after the delay, not a frame's vsync time.
    onFrame(System.nanoTime())
}

/** Receives the delta an animation frame moves by. */
fun interface DeltaCallback {
    fun onDelta(delta: Float)
}

/** A modifier node that starts text input sessions: its node state, owner and the layout node it sits on. */
interface InputNode {
    val delegate: Delegate
    val owner: SessionOwner?
    val layoutNode: HostLayout

    class Delegate {
        @JvmField var attached = false
    }

    class HostLayout(@JvmField val localValues: Any?)
}

/** The owner text input sessions start on, and the platform side that runs them. */
interface SessionOwner
interface PlatformOwner : SessionOwner {
    suspend fun startInputSession(block: Function2<Any?, Any?, Any?>): Nothing
}

/** Composition local values by key. */
class LocalValueMap : HashMap<Any?, Any?>()

object LocalReads {
    /**
     * A key that is missing from the map gives null here, whereas Compose falls back to the
     * local's default value.
     */
    @JvmStatic fun read(values: LocalValueMap, key: CompositionKey): Any? = values[key]
}

object DefaultFactories {
    @JvmField val nullFactory: () -> Any? = { null }
}

/** A composition local with a default factory (staticCompositionLocalOf; kind 1). */
fun CompositionKey(defaultFactory: Any?, kind: Byte): CompositionKey = CompositionLocal(defaultFactory)

/** The scope a drag block runs in. */
interface DragScope

/** A drag state's own drag scope. */
class DragListener(@JvmField val owner: Any?) : DragScope

/** Compose's MutatorMutex: the lock a state's mutations take one at a time. */
class Mutex

/** Compose runtime's Snapshot: its id, invalid set, observers and forwarding of modifications. */
abstract class LazyState(@JvmField val id: Long, @JvmField val invalidIds: IdSet) {
    @JvmField var disposed = false

    abstract fun dispose()
    abstract fun getInvalid(): IdSet
    abstract fun getReadObserver(): Transform?
    abstract fun getReadOnly(): Boolean
    abstract fun getSnapshotId(): Long
    abstract fun getWriteObserver(): Transform?
    abstract fun nestedActivated()
    abstract fun nestedDeactivated()
    abstract fun notifyObjectsInitialized()
    abstract fun recordModified(state: StateObjectRef)
    abstract fun takeNestedSnapshot(observer: Transform?): LazyState
}

/** Compose runtime's SnapshotIdSet (the stand-in keeps no ids). */
class IdSet private constructor() {
    companion object {
        @JvmField val empty = IdSet()
    }
}

/** A state object a snapshot records as modified. */
interface StateObjectRef

/** The global snapshot: read-write, with the global read observer; it keeps no record of modifications. */
class GlobalLazyState : LazyState(1L, IdSet.empty) {
    @JvmField var observer: Transform? = null

    override fun dispose() {}
    override fun getInvalid() = invalidIds
    override fun getReadObserver() = observer
    override fun getReadOnly() = false
    override fun getSnapshotId() = id
    /**
     * Compose's global snapshot reports writes to the registered global write observers; this one
     * gives null, so writes are never observed.
     */
    override fun getWriteObserver(): Transform? = null
    override fun nestedActivated() {}
    override fun nestedDeactivated() {}
    override fun notifyObjectsInitialized() {}
    override fun recordModified(state: StateObjectRef) {}
    override fun takeNestedSnapshot(observer: Transform?): LazyState = TransparentLazyState(this, observer, false)
}

/** A snapshot that forwards everything to [parent] but reads through its own [observer]. */
class TransparentLazyState(@JvmField val parent: LazyState, @JvmField val observer: Transform?, @JvmField val ownsParent: Boolean) :
    LazyState(parent.getSnapshotId(), IdSet.empty) {
    override fun dispose() {
        disposed = true
        if (ownsParent) parent.dispose()
    }

    override fun getInvalid() = parent.getInvalid()
    override fun getReadObserver() = observer
    override fun getReadOnly() = parent.getReadOnly()
    override fun getSnapshotId() = parent.getSnapshotId()
    override fun getWriteObserver(): Transform? = null
    override fun nestedActivated() = throw UnsupportedOperationException()
    override fun nestedDeactivated() = throw UnsupportedOperationException()
    override fun notifyObjectsInitialized() = parent.notifyObjectsInitialized()
    override fun recordModified(state: StateObjectRef) = parent.recordModified(state)
    override fun takeNestedSnapshot(observer: Transform?) = parent.takeNestedSnapshot(GlobalSnapshotManager.mergedReadObserver(observer, this.observer, true))
}

object Threads {
    @JvmStatic fun currentThreadId(): Long = Thread.currentThread().id
}

/** Where the two selection handles stand: crossed (end before start) or not, or on one offset. */
enum class HandleCrossing { CROSSED, NOT_CROSSED, COLLAPSED }

/** A selection's direction and handle crossing. */
interface SelectionState {
    val isLtr: Boolean
    val crossStatus: HandleCrossing
}

/** A selection anchor: an offset in one selectable text. */
data class TextAnchor(val offset: Int, val selectableId: Long)

/** One selectable text's layout, and its anchor at an offset. */
class TextLayoutInfo(@JvmField val layoutResult: TextLayoutData, @JvmField val selectableId: Long) {
    fun anchorAt(offset: Int): Any = TextAnchor(offset, selectableId)
}

/** A text's layout: the text and its lines. */
class TextLayoutData(@JvmField val text: String, @JvmField val paragraphs: ParagraphSet) {
    /** The word around [offset] (letters and digits), packed start (high 32 bits) and end (low). */
    fun getWordBoundary(offset: Int): Long {
        // Only letters and digits count, unlike Compose's word iterator. For "can't" at offset 1,
        // the start goes back to 0 and the end stops at the apostrophe, giving 0 to 3, where
        // Compose treats the whole "can't" as one word.
        var start = offset.coerceIn(0, text.length)
        var end = start
        while (start > 0 && text[start - 1].isLetterOrDigit()) start--
        while (end < text.length && text[end].isLetterOrDigit()) end++
        return (start.toLong() shl 32) or end.toLong()
    }

    fun getLineStart(line: Int) = paragraphs.getLineStart(line)
}

/** A text's lines, by the offset each ends at. */
class ParagraphSet(private val lineEnds: IntArray) {
    @JvmField val lineCount = lineEnds.size

    fun getLineForOffset(offset: Int) = lineEnds.indexOfFirst { offset < it }.let { if (it < 0) lineCount - 1 else it }
    fun getLineStart(line: Int) = if (line == 0) 0 else lineEnds[line - 1]
    /**
     * visibleEnd is ignored and the raw line end is returned; Compose with visibleEnd true leaves
     * out the trailing whitespace.
     */
    fun getLineEnd(line: Int, visibleEnd: Boolean) = lineEnds[line]
}

/** The scope intrinsic measurements run in. */
interface IntrinsicScope

/** Places a text field row: leading icon, label after it, trailing icon after the label, each centred in [height]. */
class LabelPlacement(
    @JvmField val leading: Bounds?,
    @JvmField val leadingHeight: Int,
    @JvmField val height: Int,
    @JvmField val label: Bounds,
    @JvmField val leadingWidth: Int,
    @JvmField val trailing: Bounds?,
    @JvmField val trailingHeight: Int
) : Transform {
    override fun invoke(scope: Any?): Any? {
        val placer = scope as Placer
        if (leading != null) Placer.place(placer, leading, 0, (height - leadingHeight) / 2)
        Placer.place(placer, label, leadingWidth, (height - label.height) / 2)
        if (trailing != null) Placer.place(placer, trailing, leadingWidth + label.width, (height - trailingHeight) / 2)
        return Unit
    }
}
