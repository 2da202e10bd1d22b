// Stand-ins for the library names (Compose foundation/ui text-field and pointer-input internals,
// kotlinx.coroutines internals) that the app's DensityScope, DelegatingDensity, TaskHandle,
// SuspendJobRunner, InputEventHandler, TextFieldLayoutState, OffsetMapper and SelectionEffect call.
package unnamed

import android.view.KeyEvent
import java.text.BreakIterator
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private fun packFloats(x: Float, y: Float): Long =
    (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

private fun highFloat(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

private fun lowFloat(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())

/** Compose's Density as the pointer-input scope spells it; sp values are packed like TextUnit (type 1 high, float bits low). */
interface PointerDensity {
    fun density(): Float
    fun fontScale(): Float
    fun toPx(f: Float): Float = f * density()
    fun toDp(f: Float): Float = f / density()
    fun intToDp(i: Int): Float = i / density()
    fun roundToPx(f: Float): Int = Math.round(toPx(f))
    // Only the low float bits are used, times fontScale, and the type in the high bits is never
    // checked. Compose's toDp for a TextUnit throws unless the unit is sp.
    fun spToDp(l: Long): Float = lowFloat(l) * fontScale()
    fun spToPx(l: Long): Float = toPx(spToDp(l))
    fun roundSpToPx(l: Long): Int = Math.round(spToPx(l))
    fun dpToSp(f: Float): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(f / fontScale()).toLong() and 0xffffffffL)
    fun pxToSp(f: Float): Long = dpToSp(toDp(f))
    fun toSize(l: Long): Long = packFloats(toPx(highFloat(l)), toPx(lowFloat(l)))
    fun toDpSize(l: Long): Long = packFloats(toDp(highFloat(l)), toDp(lowFloat(l)))
}

/** A continuation as compiled code sees it: resumed with a raw result (a value or the standard library's failure object). */
interface RawContinuation {
    fun resume(result: Any?)
    fun getContext(): CoroutineContext
}

/** A pointer-input modifier node: density, the handler scopes (guarded by lock), packed int bounds size, coroutine scope. */
class PointerInputNode(private val scope: CoroutineScope, private val densityValue: Float, private val fontScaleValue: Float) : PointerDensity {
    @JvmField val lock = Any()
    @JvmField val handlers = ArrayList<DensityScope>()
    @JvmField var boundsSize = 0L
    @JvmField val viewConfiguration = ViewConfig()
    override fun density(): Float = densityValue
    override fun fontScale(): Float = fontScaleValue
    fun coroutineScope(): CoroutineScope = scope
}

/** A view configuration: the minimum touch target, 48 x 48 dp packed as float bits. */
class ViewConfig {
    fun minimumTouchTargetSize(): Long = packFloats(48f, 48f)
}

/**
 * kotlinx.coroutines' CancellableContinuationImpl as compiled code uses it, (mode, delegate): getResult()
 * gives COROUTINE_SUSPENDED until resumed; resume(raw) hands a raw result on to the delegate.
 */
class SuspendHandle(@JvmField val mode: Int, private val delegate: Continuation<Any?>) {
    private var state = 0 // 0 undecided, 1 suspended, 2 resumed before getResult
    private var result: Any? = null

    /**
     * The body is empty, so the parent job's cancellation never reaches this handle.
     * kotlinx.coroutines' version registers with the parent job here, so cancelling that job
     * cancels the pending wait.
     */
    fun initCancellability() {}

    fun getResult(): Any? {
        synchronized(this) {
            if (state == 0) {
                state = 1
                return COROUTINE_SUSPENDED
            }
        }
        CoroutineUtils.throwOnFailure(result)
        return result
    }

    /**
     * Once state has left 0, every call goes on to the delegate, so a second resume reaches it
     * too. kotlinx.coroutines throws IllegalStateException when a continuation is resumed twice.
     */
    fun resume(raw: Any?) {
        synchronized(this) {
            if (state == 0) {
                state = 2
                result = raw
                return
            }
        }
        RawResults.resume(delegate, raw)
    }
}

typealias ContinuationStep = kotlin.coroutines.Continuation<Any?>
typealias ContinuationFrame = kotlin.coroutines.Continuation<Any?>

private val NoBlock = object : ComposableContent {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}

/** The frame of DensityScope.withTimeout: label (sign bit = resuming), last result, watcher job. */
class TimeoutFrame(@JvmField val scope: DensityScope, completion: Continuation<Any?>?) : ContinuationBase(0, completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var job: kotlinx.coroutines.Job

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return scope.withTimeout(0L, NoBlock, this)
    }
}

/** The frame of DensityScope.withTimeoutOrNull. */
class TimeoutOrNullFrame(@JvmField val scope: DensityScope, completion: Continuation<Any?>?) : ContinuationBase(0, completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return scope.withTimeoutOrNull(0L, NoBlock, this)
    }
}

/** Compose's PointerEventTimeoutCancellationException. */
class PointerTimeoutException(@JvmField val time: Long) : CancellationException("Timed out waiting for $time ms")

/** The job withTimeout launches: after the timeout it fails the pending pointer wait. */
class TimeoutWatcher(@JvmField val timeMillis: Long, @JvmField val scope: DensityScope, completion: Continuation<Any?>?) :
    Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Unit = {
        delay(timeMillis - 1)
        delay(1)
        scope.awaiting?.resume(FailureResult(PointerTimeoutException(timeMillis)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? = (body as Function1<Any?, Any?>).invoke(continuation)
}

/** The cause a plain cancel() passes: none. */
object CancelReasons {
    @JvmField val DEFAULT: CancellationException? = null
}

/** A job's child handle (kotlinx.coroutines' internal ChildHandle). */
interface JobNode

/** A child job to attach (kotlinx.coroutines' internal ChildJob). */
interface CancellationHandler

/** The lock a lazy-layout measure scope holds. */
class MeasureLock

/** The item provider a lazy-layout measure scope reads. */
interface MeasureCache

/** Compose's runtime check at measure-scope creation; the stand-in has nothing to verify. */
object RuntimeChecks {
    @JvmStatic fun verify() {}
}

/** The view model InputEventHandler kind 0 drives: holders in a set, a pending holder, its scope and job. */
open class ViewModel(private val scope: CoroutineScope) {
    @JvmField val store = HolderSet()
    @JvmField var job: kotlinx.coroutines.Job? = null
    @JvmField var pendingHolder: HeldValue? = null
    fun getViewModelScope(): CoroutineScope = scope
    fun reset() {
        store.clear()
        pendingHolder = null
    }
}

/** A scatter set's layout: keys, and meta with one byte per slot (below 0x80 = full, 0x80 = empty) plus a sentinel group. */
class HolderSet {
    @JvmField val keys = arrayOfNulls<Any>(8)
    /**
     * Each of the eight bytes in EMPTY_GROUP is 0x80, so after construction or clear() every slot
     * reads empty. No slot ever gets the 0xFF sentinel that androidx.collection's ScatterSet
     * writes at index capacity.
     */
    @JvmField val meta = LongArray(2) { EMPTY_GROUP }
    fun clear() {
        keys.fill(null)
        meta.fill(EMPTY_GROUP)
    }

    private companion object {
        const val EMPTY_GROUP = -9187201950435737472L
    }
}

/** A held value a view model cleans up. */
class HeldValue

/** The cleanup InputEventHandler kind 0 launches for a holder; the stand-in holder keeps nothing to release. */
class CleanupAction(@JvmField val model: ViewModel, @JvmField val holder: HeldValue, completion: Continuation<Any?>?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? = Unit
}

/** Receives errors. */
fun interface ErrorSink {
    fun report(error: Throwable)
}

/** A node that can be brought into view: its coroutine scope and the providers above it. */
interface Layoutable {
    fun getScope(): CoroutineScope
    fun find(key: ProviderKey): Any?
}

/** The key of the bring-into-view provider. */
class ProviderKey {
    companion object {
        @JvmField val KEY = ProviderKey()
    }
}

/** Compose's BringIntoViewParent: scrolls so a node's bounds are visible. */
interface Provider {
    suspend fun bringIntoView(node: Layoutable, bounds: BoundsCallback)
}

/** The bounds to bring into view: the packed offset within the node. */
class BoundsCallback(@JvmField val node: Layoutable, @JvmField val offset: Long) : Function0<Any?> {
    override fun invoke(): Any? = PackedOffset(offset)
}

/** The job InputEventHandler kind 2 launches: asks the provider to bring the offset into view. */
class ScrollJob(
    @JvmField val node: Layoutable, @JvmField val offset: Long, @JvmField val provider: Provider,
    @JvmField val bounds: BoundsCallback, completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Unit = { provider.bringIntoView(node, bounds) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? = (body as Function1<Any?, Any?>).invoke(continuation)
}

/** Holds registered transforms. */
class TransformHost {
    @JvmField val transforms = ArrayList<Transform>()
}

/** A key event as the key handler receives it. */
class KeyInput(@JvmField val event: KeyEvent)

/** A text field value: text and packed selection (start high, end low). */
class EditSnapshot(@JvmField val text: AnnotatedText, @JvmField val selection: Long) {
    companion object {
        /**
         * The mask is ignored, so the text and selection are always taken as given. Kotlin's
         * copy$default keeps the old field for each set mask bit. Compose's TextFieldValue also
         * clamps the selection to the text length, and this does not.
         */
        @JvmStatic fun copyWith(value: EditSnapshot, text: AnnotatedText, selection: Long, mask: Int) = EditSnapshot(text, selection)
    }
}

/** An edit applied to a text field value. */
interface TextEditCommand {
    fun applyTo(value: EditSnapshot): EditSnapshot
}

/** Compose's CommitTextCommand: replaces the selection with text. */
open class CommitText(@JvmField val text: String, @JvmField val newCursorPosition: Int) : TextEditCommand {
    /**
     * newCursorPosition is ignored, and the cursor always lands at start + text.length. Compose's
     * CommitTextCommand puts it there only for newCursorPosition 1, and for 0 it puts it before
     * the inserted text.
     */
    override fun applyTo(value: EditSnapshot): EditSnapshot {
        val old = value.text.text
        val start = Timestamp.min(value.selection)
        val cursor = start + text.length
        return EditSnapshot(AnnotatedText(old.substring(0, start) + text + old.substring(Timestamp.max(value.selection))), Ranges.pack(cursor, cursor))
    }
}

/** The same command under the name the cursor code uses. */
class InsertTextCommand(text: String, newCursorPosition: Int) : CommitText(text, newCursorPosition)

/** Compose's SetSelectionCommand. */
class SelectRangeCommand(@JvmField val start: Int, @JvmField val end: Int) : TextEditCommand {
    /**
     * Start and end are packed as given. Compose's SetSelectionCommand clamps both into the text
     * length and swaps them if start is after end.
     */
    override fun applyTo(value: EditSnapshot) = EditSnapshot(value.text, Ranges.pack(start, end))
}

/** The prepared-selection state: the column kept across vertical moves. */
open class EditState {
    @JvmField var cachedX: Float? = null
}

/** The same state under the name the key handler uses. */
class CompositionState : EditState()

/** A pending dead key's accent. */
class DeadKeyState {
    @JvmField var pending: Int? = null
}

/** A text field's offset mapping between original and transformed text. */
interface Formatter {
    fun toOriginal(offset: Int): Int
    fun toTransformed(offset: Int): Int
}

/** Holds the text field's current layout. */
class FieldState(@JvmField var layout: OffsetMapper?) {
    fun layoutResult(): OffsetMapper? = layout
}

/** The cursor's blink state. */
class CursorState {
    @JvmField var dirty = false
}

/** A text field's key-input state: value, mapping, layout, edit callback and flags. */
class EditorState(
    @JvmField var snapshot: EditSnapshot, @JvmField val mapping: Formatter, @JvmField val fieldState: FieldState,
    @JvmField val onEdit: Transform, @JvmField val enabled: Boolean,
) {
    @JvmField val composition = CompositionState()
    @JvmField val deadKey = DeadKeyState()
    @JvmField val cursorState = CursorState()

    /** Applies the commands to the current value and reports the result. */
    fun emit(commands: List<*>) {
        var value = snapshot
        for (command in commands) value = (command as TextEditCommand).applyTo(value)
        snapshot = value
        onEdit.invoke(value)
    }
}

/** A key command (Compose's KeyCommand); repeat marks one that edits text. */
enum class KeyAction(@JvmField val repeat: Boolean) { LEFT_CHAR(false), RIGHT_CHAR(false), PREV_WORD(false), NEXT_WORD(false) }

/** The platform key mapping: arrow keys, with Ctrl by words. */
object KeyMaps {
    /**
     * Only left and right arrows map, and Shift is not read, so every other key gives null.
     * Compose's default mapping also covers up and down, home and end, deletion, clipboard keys
     * and shift-selection.
     */
    fun lookup(event: KeyEvent): KeyAction? = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> if (event.isCtrlPressed) KeyAction.PREV_WORD else KeyAction.LEFT_CHAR
        KeyEvent.KEYCODE_DPAD_RIGHT -> if (event.isCtrlPressed) KeyAction.NEXT_WORD else KeyAction.RIGHT_CHAR
        else -> null
    }
}

/** A mutable boolean (the standard library's Ref.BooleanRef). */
class Flag {
    @JvmField var value = false
}

/** Runs a key command on the prepared selection (by body: selectAll moves left, moveToLineStart moves right). */
class KeyDispatch(@JvmField val action: KeyAction, @JvmField val state: EditorState, @JvmField val consumed: Flag, @JvmField val kind: Byte) : Transform {
    /**
     * Compose's LEFT_CHAR and RIGHT_CHAR move the cursor one character. Here they select all or go
     * to line start, and state and consumed are never read or set.
     */
    override fun invoke(arg: Any?): Any? {
        val selection = arg as TextFieldLayoutState
        when (action) {
            KeyAction.LEFT_CHAR -> selection.selectAll()
            KeyAction.RIGHT_CHAR -> selection.moveToLineStart()
            KeyAction.PREV_WORD -> selection.moveToPreviousWord()
            KeyAction.NEXT_WORD -> selection.moveToNextWord()
        }
        return Unit
    }
}

/** A text layout result. */
interface LayoutResult

/** The text's direction. */
enum class TextDirection { Ltr, Rtl }

/** A float rectangle (Compose's Rect); size() packs width and height as float bits. */
class Vec2(left: Float, top: Float, right: Float, bottom: Float) : Bounds(null) {
    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun size(): Long = packFloats(right - left, bottom - top)

    companion object {
        @JvmField val ZERO = Vec2(0f, 0f, 0f, 0f)
    }
}

/** Layout coordinates whose visible-bounds intersection is a float rectangle. */
interface NodeCoordinates : LayoutCoordinates {
    override fun intersectionIn(source: LayoutCoordinates, clip: Boolean): Vec2
}

/** A laid-out paragraph in a fixed-width model: lines end at '\n', each char charWidth wide, each line lineHeight tall. */
class TextParagraph(text: String, private val charWidth: Float, private val lineHeight: Float) {
    private val starts = ArrayList<Int>()
    private val ends = ArrayList<Int>()

    init {
        var start = 0
        for (line in text.split('\n')) {
            starts.add(start)
            ends.add(start + line.length)
            start += line.length + 1
        }
    }

    @JvmField val lineCount = starts.size
    fun getLineForOffset(offset: Int): Int = (lineCount - 1 downTo 0).first { starts[it] <= offset }
    fun getLineStart(line: Int): Int = starts[line]
    /**
     * visibleEnd is ignored, so trailing spaces stay in the line. With visibleEnd true, Compose's
     * getLineEnd leaves trailing whitespace out.
     */
    fun getLineEnd(line: Int, visibleEnd: Boolean): Int = ends[line]
    fun getLineTop(line: Int): Float = line * lineHeight
    fun getLineBottom(line: Int): Float = (line + 1) * lineHeight
    fun lineLeft(line: Int): Float = 0f
    fun lineRight(line: Int): Float = (ends[line] - starts[line]) * charWidth
    fun lineForVertical(y: Float): Int = (y / lineHeight).toInt().coerceIn(0, lineCount - 1)
    fun offsetForPosition(position: Long): Int = getOffsetForPosition(position)
    fun getOffsetForPosition(position: Long): Int {
        val line = lineForVertical(lowFloat(position))
        return (starts[line] + Math.round(highFloat(position) / charWidth)).coerceIn(starts[line], ends[line])
    }

    fun cursorLeft(offset: Int): Float = (offset - starts[getLineForOffset(offset)]) * charWidth
}

/** A text layout result over one fixed-width paragraph. */
class TextLayout(@JvmField val text: String, charWidth: Float, lineHeight: Float) : LayoutResult {
    @JvmField val paragraph = TextParagraph(text, charWidth, lineHeight)
    @JvmField val paragraphs = paragraph
    fun getLineStart(line: Int): Int = paragraph.getLineStart(line)
    fun lineLeft(line: Int): Float = paragraph.lineLeft(line)
    fun lineRight(line: Int): Float = paragraph.lineRight(line)
    fun getLineLeft(line: Int): Float = paragraph.lineLeft(line)
    fun getLineRight(line: Int): Float = paragraph.lineRight(line)
    /**
     * This always gives Ltr. Compose resolves each paragraph's direction from its text, so
     * right-to-left text reports Rtl there.
     */
    fun getParagraphDirection(offset: Int): TextDirection = TextDirection.Ltr

    fun getCursorRect(offset: Int): Vec2 {
        val line = paragraph.getLineForOffset(offset)
        val x = paragraph.cursorLeft(offset)
        return Vec2(x, paragraph.getLineTop(line), x, paragraph.getLineBottom(line))
    }

    /** The word around offset, packed start high and end low. */
    fun getWordBoundary(offset: Int): Long {
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        val end = words.following(offset).let { if (it == BreakIterator.DONE) text.length else it }
        val start = words.preceding(end).let { if (it == BreakIterator.DONE) 0 else it }
        return Ranges.pack(start, end)
    }
}

/** Grapheme boundaries; -1 when there is none. */
object CharBoundaries {
    @JvmStatic fun following(offset: Int, text: String): Int = BreakIterator.getCharacterInstance().run { setText(text); following(offset) }
    @JvmStatic fun preceding(offset: Int, text: String): Int = BreakIterator.getCharacterInstance().run { setText(text); preceding(offset) }
}

/** Word boundaries, clamped to the text. */
object WordBoundaries {
    @JvmStatic fun findFollowingBreak(text: String, index: Int): Int =
        BreakIterator.getWordInstance().run { setText(text); following(index) }.let { if (it == BreakIterator.DONE) text.length else it }

    @JvmStatic fun findPrecedingBreak(text: String, index: Int): Int =
        BreakIterator.getWordInstance().run { setText(text); preceding(index) }.let { if (it == BreakIterator.DONE) 0 else it }
}

/** A text field's selection state as SelectionEffect updates it on layout. */
class SelectionViewModel(private val mapperValue: OffsetMapper?, private val modeValue: SelectionMode, private val enabledValue: Boolean) {
    @JvmField val count = MutableValue<Any?>(null)
    @JvmField var anchorCoordinates: LayoutCoordinates? = null
    @JvmField val canSelectAll = MutableValue<Any?>(false)
    @JvmField val allSelected = MutableValue<Any?>(false)
    @JvmField val anySelected = MutableValue<Any?>(false)
    @JvmField var selectionHandle: SelectionHandle? = null
    fun getMapper(): OffsetMapper? = mapperValue
    fun getMode(): SelectionMode = modeValue
    fun isEnabled(): Boolean = enabledValue
}

/** Whether the field has focus, as a state. */
class SelectionStateHolder {
    @JvmField val flow = MutableValue<Any?>(false)
}

/** A text field's handle state. */
enum class SelectionMode { None, Selection, Cursor }

/** Selection handle checks. */
object SelectionUtils {
    /** Whether a handle is in view; a plain scope state keeps no selection, so none is. */
    @JvmStatic fun canSelect(state: ScopeState, start: Boolean): Boolean = false
}

/** An input session (holder.ref points at the live one) and what it binds the layout with. */
class SelectionHandle(@JvmField val holder: HandleHolder, @JvmField val binder: SelectionBinder)

/** Holds the live session. */
class HandleHolder {
    @JvmField val ref = AtomicReference<Any?>()
}

/** Binds a new text layout to a session. */
fun interface SelectionBinder {
    fun bind(value: ScrollState, mapping: Formatter, layout: LayoutResult, topOffset: MultiCaseLambda, start: Offset, end: Bounds)
}

/** A position packed as float bits (x high, y low). */
class Offset(@JvmField val packed: Long) {
    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    val y: Float get() = Float.fromBits(packed.toInt())
    val isUnspecified: Boolean get() = x.isNaN() || y.isNaN()

    companion object {
        @JvmField val Unspecified = Offset(Float.NaN, Float.NaN)
    }
}

/** What the gesture loop reads from, runs in and writes to. */
interface JobSource
interface JobScope
interface JobSink

/** Kotlin's SuspendLambda as SuspendJobRunner extends it: create(completion, receiver) with a completion; resumes it with invokeSuspend's result. */
abstract class iAsyncCallback(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    open fun create(completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion.context

    /**
     * The outcome reaches completion by a direct nested call, so each finished frame deepens the
     * stack. Kotlin's BaseContinuationImpl instead walks the completion chain in a loop and
     * releases the intercepted continuation first.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { RawResults.failure(it) } ?: result.getOrNull())
        } catch (e: Throwable) {
            RawResults.failure(e)
        }
        if (outcome !== COROUTINE_SUSPENDED) RawResults.resume(completion, outcome)
    }
}

/** The gesture loop SuspendJobRunner runs on a pointer scope; the app has no body for it, so it completes at once. */
object JobLoop {
    @JvmStatic fun run(scope: DensityScope, jobs: JobSource, jobScope: JobScope, block: SuspendDebouncer, sink: JobSink, frame: Continuation<Any?>): Any? = Unit
}
