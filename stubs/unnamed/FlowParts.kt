// Stands in for the library names that the last coroutine/flow/Compose copies call (kotlinx.coroutines'
// combine, flow builders, dispatchers and Mutex; Compose foundation's text classification, scrolling,
// pointer input, press interactions and modifier elements; Guava/androidx futures), called members
// only, in their plainest working form. Interfaces stand for what the copies only receive.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

/** Runs a suspend block with an explicit continuation (the compiled call form of a suspend call). */
private fun callSuspend(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

/** FlowCollector.emit in its compiled call form (explicit continuation). */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { emit(value) }

// ---- kotlinx.coroutines flows: combine, flowScope, flow {}, distinctUntilChanged ----

/** combine's marker of a slot whose flow has not produced yet. */
val NO_VALUE: Any = Any()

/** A combined flow's element type. */
typealias FlowValue = Any

/** combine's transform (a suspend lambda of the given arity): hands the latest values on as one list. */
class FlowCombiner(@JvmField val arity: Int, @JvmField val completion: Any?) {
    suspend fun combine(collector: FlowCollector<Any?>, values: Array<FlowValue?>) = collector.emit(values.toList())
}

/** combine's job per flow: sends each value with its index; the last flow to end closes the channel. */
class ManagedCollectorTask(
    private val flows: Array<out UpstreamFlow>,
    private val index: Int,
    private val active: AtomicInteger,
    private val channel: Channel<kotlin.collections.IndexedValue<Any?>>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            flows[index].collect(SuspendEmitter(channel as SendChannel<Any?>, index))
        } finally {
            if (active.decrementAndGet() == 0) channel.close()
        }
    }
}

/** flowScope: runs the block in a child scope and returns when it and its children are done. */
suspend fun runInFlowScope(block: suspend (Any?) -> Any?): Any? = coroutineScope { block(this) }

/** A channel flow that collects into the downstream within a scope. */
fun interface ScopedSource { suspend fun collectIn(scope: CoroutineScope, collector: FlowCollector<Any?>) }

/** The flowScope block (kind 7): lets the source collect into the downstream within the scope. */
class ScopedCollect(
    private val source: ScopedSource,
    private val collector: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        source.collectIn(scope as CoroutineScope, collector)
        return Unit
    }
}

/** A downstream wrapper (kind 2): passes every value on. */
class FlowBuilderCollector(private val downstream: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** distinctUntilChanged's collector: passes a value on only when it differs from the last one (kept in guard). */
class SuspendDispatch(private val guard: Box, private val downstream: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val last = guard.content as List<*>?
        if (last != null && last[0] == value) return
        guard.content = listOf(value)
        downstream.emit(value)
    }
}

/** flow {}'s SafeCollector: emits into the downstream from the collecting context; release frees it. */
class ContextCollector(private val downstream: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
    fun release() {}
}

/** FlowFactory's shared codec and counter singletons (kind picks the role). */
class RecordFactory(@JvmField val kind: Int)
class TickCounter
class ByteCodec(@JvmField val kind: Int)
class TickCounterHolder

// ---- kotlinx.coroutines dispatchers (the Java dispatcher copies) ----

/** The context a TaskDispatcher is handed. */
interface DispatchContext

/** kotlinx.coroutines' CoroutineDispatcher as the Java copies extend it. */
abstract class TaskDispatcher {
    abstract fun dispatch(context: DispatchContext, block: Runnable)
    open fun dispatchYield(context: DispatchContext, block: Runnable) = dispatch(context, block)
    open fun limitedParallelism(parallelism: Int): TaskDispatcher = LimitedTaskDispatcher(this, parallelism)
}

/** Runs at most limit blocks on the base dispatcher at once; the others wait in order. */
class LimitedTaskDispatcher(private val base: TaskDispatcher, private val limit: Int) : TaskDispatcher() {
    private val queue = ArrayDeque<Runnable>()
    private var running = 0

    override fun dispatch(context: DispatchContext, block: Runnable) {
        synchronized(queue) {
            queue.addLast(block)
            if (running >= limit) return
            running++
        }
        base.dispatch(context, Runnable {
            while (true) {
                val next = synchronized(queue) { queue.removeFirstOrNull() ?: run { running--; null } } ?: break
                next.run()
            }
        })
    }
}

/** The shared worker pool: hands blocks on to kotlinx.coroutines' IO dispatcher. */
class WorkerPool {
    fun dispatch(block: Runnable, tailDispatch: Boolean, fair: Boolean) = Dispatchers.IO.dispatch(EmptyCoroutineContext, block)
}

object DefaultWorkerScheduler { @JvmField val workerPool = WorkerPool() }

object DispatchChecks {
    @JvmStatic fun checkParallelism(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/** kotlinx.coroutines' CoroutineScheduler pool size limit. */
object SchedulerLimits { const val MAX_POOL_SIZE = (1 shl 21) - 2 }

// ---- Guava / androidx.concurrent futures ----

/** Guava's Uninterruptibles.getUninterruptibly: waits through interruptions, then restores the interrupt flag. */
object Uninterruptibles {
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: java.util.concurrent.Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}

// ---- Compose: suspend frames' owners ----

/** A continuation handed to a suspend frame as its completion. */
interface ContinuationLink : kotlin.coroutines.Continuation<Any?>

/**
 * The Kotlin half of IteratorBase (kotlin's RestrictedSuspendLambda): resumeWith runs invokeSuspend
 * and hands a finished result on to the completion.
 */
abstract class RestrictedFrame(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?
    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrElse { RawResults.failure(it) }).also { if (it === COROUTINE_SUSPENDED) return }
        } catch (e: Throwable) {
            RawResults.failure(e)
        }
        RawResults.resume(completion!!, outcome)
    }
}

/** A value sink with an explicit continuation (what an awaitCompletion frame waits on). */
interface ValueEmitter { fun emit(value: Any?, continuation: Continuation<Any?>): Any? }

/** kotlin's SequenceScope as the compiled iterator bodies call it: yield with an explicit continuation. */
interface SequenceScope { fun yieldValue(value: Any?, continuation: Continuation<Any?>): Any? }
typealias YieldScope = SequenceScope

/** The index of the element an iterator yielded last. */
class TagHolder { @JvmField var index = 0 }
typealias Cursor = TagHolder

/** A scatter set's storage: a metadata byte per slot (below 0x80 = occupied) and the elements. */
class SlotSet(@JvmField val metadata: LongArray, @JvmField val elements: Array<Any?>)
class SourceHolder(@JvmField val set: SlotSet)

/** A linked slot table: values, links (next index in bits 31..61; Int.MAX_VALUE ends) and head. */
class SlotEntries(@JvmField val values: Array<Any?>, @JvmField val links: LongArray, @JvmField val head: Int)
class SlotStore(@JvmField val entries: SlotEntries)

/** The owner of a page load (compiled form: explicit continuation). */
interface PageCollector {
    fun loadPage(page: Int, state: PageState, continuation: Continuation<Any?>): Any?

    companion object {
        @JvmStatic fun loadPage(collector: PageCollector, page: Int, state: PageState, continuation: Continuation<Any?>): Any? =
            collector.loadPage(page, state, continuation)
    }
}
class PageState
class PageRequest(@JvmField val state: PageState)

/** A throttled action's value, the context whose state goes with it, and the owner that records each send. */
class ThrottledIntent(@JvmField val value: Float)
class ThrottledContext(@JvmField var state: Any?)
class ThrottledActionOwner {
    @JvmField val sent = ArrayList<kotlin.Pair<ThrottledIntent, Any?>>()

    companion object {
        @JvmStatic fun send(owner: ThrottledActionOwner, intent: ThrottledIntent, state: Any?) {
            owner.sent.add(kotlin.Pair(intent, state))
        }
    }
}

/** snapshotFlow's state tracker: reads the block's value and keeps the change channel registered. */
class StateTracker(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var observer: Any? = null

    fun track(changes: Channel<Any?>, block: Action): Any? {
        (observer as ChangeObserver?)?.channels?.add(changes)
        return block.invoke()
    }
}

/** An apply-observer registration: unregister drops a channel, dispose all of them. */
interface ObserverHandle {
    fun unregister(changes: Channel<Any?>)
    fun dispose()
}

/** The channels told of state changes. */
class ChangeObserver : ObserverHandle {
    @JvmField val channels = LinkedHashSet<Channel<Any?>>()
    override fun unregister(changes: Channel<Any?>) { channels.remove(changes) }
    override fun dispose() = channels.clear()
}

/** Compose's error(): throws IllegalStateException. */
fun reportError(message: String): Nothing = throw IllegalStateException(message)

// ---- Compose: modifier element (AlignElement) and press interactions ----

/** Compose's ModifierNodeElement: creates its node and updates a reused one (copies name the pair create/update or createNode/updateNode). */
abstract class ModifierNodeElement {
    open fun create(): LayoutNode = createNode()
    open fun createNode(): LayoutNode = create()
    open fun update(node: LayoutNode) { updateNode(node) }
    open fun updateNode(node: LayoutNode) { update(node) }
}

/** An alignment value of an element. */
interface AlignmentKind

/** Compose's MutableInteractionSource: send (emit) an interaction, compiled form. */
interface InsetSource { fun send(value: Any?, continuation: Continuation<Any?>): Any? }
typealias EventSink = InsetSource
typealias FlowSource = SourceState
typealias FlowConfig = AlignmentKind
typealias FlowElement = ModifierNodeElement

/** AlignElement's node: holds the element's values (the two leading slots are unused). */
class AlignNode(
    a: Any?, b: Any?,
    @JvmField var inset: InsetSource?, @JvmField var alignment: AlignmentKind?, @JvmField var source: SourceState?,
    @JvmField var fillWidth: Boolean, @JvmField var fillHeight: Boolean,
) : LayoutNode() {
    fun updateAll(a: Any?, b: Any?, inset: InsetSource?, alignment: AlignmentKind?, source: SourceState?, fillWidth: Boolean, fillHeight: Boolean) {
        this.inset = inset
        this.alignment = alignment
        this.source = source
        this.fillWidth = fillWidth
        this.fillHeight = fillHeight
    }
}

/** A data-class hash step for a boolean: (hash + value's hash) * multiplier. */
object Hashes { @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier }

/** A press interaction (where it happened), the presses sent so far, and the tap timeout before a press shows. */
class PressEvent(@JvmField val position: Long)
class PressHolder {
    @JvmField var primaryPress: PressEvent? = null
    @JvmField var secondaryPress: PressEvent? = null
}
object PressTimings { const val pressDelay = 100L }

// ---- Compose: pointer input and scrolling ----

enum class PointerPass { Initial, Main, Final }

/** Compose's AwaitPointerEventScope: waits for the next pointer event of a pass. */
interface PointerAwaitScope { suspend fun awaitEvent(pass: PointerPass): Any? }

/** A pointer event: whether each of its pointers is down. */
class PointerEventData(@JvmField val pressed: List<Boolean>) {
    /** The event's pointer changes (PointerChange: time and scroll delta). */
    @JvmField var changes: List<Any?> = emptyList()
}

/** Tells whether every pointer of an event is up. */
object PointerEventFilter { @JvmStatic fun matches(event: PointerEventData): Boolean = event.pressed.none { it } }

/** Compose's ScrollScope: scrolls by a delta and returns the part used. */
interface ScrollScope { fun scrollBy(delta: Float): Float }

/** Compose's ScrollableState as the scroll copies use it: an offset's distance. */
interface ScrollController {
    fun offsetToDistance(offset: Long): Float
    /** Sets the selection (update) and deletion (finish) preview highlights. */
    fun update(range: Timestamp)
    fun finish(range: Timestamp)
}

/** A ScrollableState that runs scroll blocks at a priority and packs a scrolled amount. */
interface TickSource : ScrollController {
    suspend fun runWithPriority(priority: RunPriority, block: ComposableContent)
    fun tickAt(value: Float): Long
}
class TickState
enum class RunPriority { Default, UserInput, PreventUserInput }
class PackedResult(@JvmField val packed: Long)

/** The amount scrolled so far by an animated scroll. */
class ScrollTarget { @JvmField var value = 0f }
typealias AtomicTickCounter = ScrollTarget

/** A scrollable node and its 2-D scroll state. */
interface ScrollingNode { val state: OffsetScrollState }
fun interface OffsetScrollState { suspend fun scrollBy(offset: Offset): Offset }

/** ScrollableState.scrollBy(Offset): scrolls the state and returns the part used. */
suspend fun scrollBy(state: OffsetScrollState, offset: Offset): Offset = state.scrollBy(offset)

// ---- Compose: animation (the animated scroll of ClassifyTextCoroutine kind 1) ----

/** spring(): damping ratio 1 and stiffness 1500 for the parameters the mask leaves out. */
object AnimationSpecs {
    @JvmStatic fun spring(dampingRatio: Float, stiffness: Float, threshold: Any?, mask: Int): AnimationSpec =
        AnimationSpec(if (mask and 1 != 0) 1f else dampingRatio, if (mask and 2 != 0) 1500f else stiffness)
}

/** A float animation vector. */
class AnimationVector(@JvmField var value: Float) { fun newInstance(): AnimationVector = AnimationVector(0f) }

/** Float.VectorConverter. */
class FloatVectorConverter {
    @JvmField val convertToVector: (Any?) -> Any? = { AnimationVector(it as Float) }
    @JvmField val convertFromVector: (Any?) -> Any? = { (it as AnimationVector).value }
}

/** A target animation: spec, converter, start and target values, start velocity. */
class TargetAnimation(
    @JvmField val spec: AnimationSpec, @JvmField val converter: FloatVectorConverter,
    @JvmField val initialValue: Any?, @JvmField val targetValue: Any?, @JvmField val initialVelocity: AnimationVector,
)

/** An animation's running state: value and velocity. */
class AnimationProgress(@JvmField val converter: FloatVectorConverter, @JvmField var value: Any?, @JvmField var velocity: AnimationVector, @JvmField val mask: Int)

/** animate's per-frame block (kind 4): hands value and velocity to the step. */
class ByteKeyedCallback(@JvmField val step: Any?, @JvmField val kind: Int) {
    fun invoke(progress: AnimationProgress) {
        (step as IndexedLambda).invoke(progress.value, progress.velocity.value)
    }
}

/** A merged lambda; kind 6, the animated scroll step, scrolls by the change since the last value. */
class IndexedLambda(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) {
    fun invoke(value: Any?, velocity: Any?): Any? {
        val target = first as ScrollTarget
        target.value += (third as ScrollScope).scrollBy(value as Float - target.value)
        return Unit
    }
}

/** The stand-in runs no frames: the animation ends at once on its target, with zero velocity. */
fun ScopeCombiner.animate(state: AnimationProgress, animation: TargetAnimation, startTimeNanos: Long, block: ByteKeyedCallback, continuation: Continuation<Any?>): Any? {
    state.value = animation.targetValue
    state.velocity = animation.initialVelocity.newInstance()
    block.invoke(state)
    return Unit
}

// ---- Compose foundation: text classification ----

/** Compose's text-classification owner (classifier calls in compiled form). */
interface TextClassificationManager {
    val mutex: AsyncLock
    val classificationState: MutableValue<Any?>
    fun locales(): LocaleList
    fun classifyText(text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation<Any?>): Any?
    fun updateSelection(text: TextContent, range: Long, continuation: Continuation<Any?>): Any?
}

/** The owner of a selection: the classifier and the current (text, Timestamp range) pair. */
interface SelectionOwner {
    val classifier: Any?
    fun currentSelection(): kotlin.Pair<Any?, Any?>?
}

/** Compose's TextRange: start in the high 32 bits of value, end in the low. */
class Timestamp(@JvmField val value: Long) {
    companion object {
        @JvmField val ZERO = Timestamp(0)
        @JvmStatic fun startOf(range: Long): Int = (range shr 32).toInt()
        @JvmStatic fun endOf(range: Long): Int = range.toInt()
        @JvmStatic fun min(range: Long): Int = Math.min(startOf(range), endOf(range))
        @JvmStatic fun max(range: Long): Int = Math.max(startOf(range), endOf(range))
        @JvmStatic fun isCollapsed(range: Long): Boolean = startOf(range) == endOf(range)
        @JvmStatic fun same(a: Long, b: Long): Boolean = a == b
        /** TextRange.collapsed, as SelectionEffect reads it. */
        @JvmStatic fun of(range: Long): Boolean = isCollapsed(range)
        /** The empty range's start (TextRange.Zero), as TextOffsetProvider reads it. */
        @JvmField val EMPTY: Int = 0
    }
}

/** kotlinx.coroutines' Mutex in compiled call form. */
class AsyncLock {
    private val mutex = Mutex()
    fun lock(continuation: Continuation<Any?>): Any? = callSuspend(continuation) { mutex.lock() }
    fun unlock(owner: Any?) = mutex.unlock(owner)
}

object SelectionApi31 {
    @JvmStatic fun includeTextClassification(builder: TextSelection.Request.Builder) {
        builder.setIncludeTextClassification(true)
    }
}

/** A selection with the classification that came with it. */
data class ClassifiedSelection(val text: CharSequence, val range: Long, val classification: TextClassification)
