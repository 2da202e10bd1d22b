// Stand-ins for the Compose foundation/ui internals that SwitchableComposable's library kinds
// (2 lazy layout, 5 labelled decoration, default text-field cursor handler) and
// ComposableLambdaImpl's (1 dropdown arrow, 2 list items, 4 offset animation, 5 font spans,
// default pointer input) name; called members only, no measuring or animation.
package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** A lazy layout's item provider. */
fun interface ItemLookup {
    fun itemCount(): Int
}

/** A lazy layout's measure source: measures the items for the given constraints. */
fun interface SourceState {
    fun measure(items: Any?, constraints: Any?): Any?
}

/** The scope a lazy layout composes its items in. */
interface StateScope : ComposerOwner

/** A subcompose layout's slot map (slot id -> content). */
class SlotMap : LinkedHashMap<Any?, Any?>()

object SlotMaps {
    @JvmField val EMPTY = SlotMap()
}

/** A subcompose layout's state: the item cache and slots it composes with. */
class LayoutStateHolder(@JvmField val ref: Any?)

/** Runs prefetch work between frames. */
fun interface PrefetchScheduler {
    fun schedule(task: Runnable)
}

object PrefetchSchedulers {
    /** A scheduler set for the whole process; null: one per view. */
    @JvmField var configured: PrefetchScheduler? = null
}

/** Schedules prefetch work on the view's message queue. */
class ViewPrefetchScheduler(@JvmField val view: View) : PrefetchScheduler {
    override fun schedule(task: Runnable) {
        view.post(task)
    }
}

object LayoutConstants {
    @JvmField val DEFAULT_FLAGS = 0
}

/** The prefetch modifier element of a lazy layout (it adds nothing to the view). */
class PrefetchElement(@JvmField val lookup: ItemLookup) : Modifier(null)

object SubcomposeLayouts {
    /** A box whose content is what measure composes (called once, the stand-in does not measure). */
    @JvmStatic
    fun subcomposeLayout(state: LayoutStateHolder, modifier: Modifier, measure: ComposableContent, composer: Any?, flags: Int) {
        val c = composer as ComposerImpl
        val node = c.emit(-27) { ViewNode(FrameLayout(c.context), true) }
        node.setModifier(modifier)
        // Measure runs once, during composition, with 0L as its constraints, and its result is not
        // used. Compose's SubcomposeLayout calls its measure policy on every measure pass with the
        // real constraints and places what it returns.
        measure.invoke(state, 0L)
        c.endEmit()
    }
}

/** A decoration's label type. */
class Label(@JvmField val text: String)

/** The scope a decoration's content runs in. */
interface Scope

object Precondition {
    @JvmStatic
    fun check(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Draws a labelled clickable decoration around content. */
class FieldDecorator {
    /** A clickable item described by label, holding content; onClick runs on a tap. */
    fun decorate(label: String, enabled: Boolean, scope: Scope?, content: Any?, onClick: Any?, composer: Any?, flags: Int) {
        ComposeUi.button(composer, onClick, Modifier.EMPTY.describe(label), enabled, content, ComposeUi.TEXT)
    }

    companion object {
        @JvmField val DEFAULT = FieldDecorator()
    }
}

/** A text field's cursor state: its colour (16 = unspecified). */
class ItemState(@JvmField val color: Long)

/** Whether a text field's input session is active. */
fun interface ItemSource {
    fun isActive(): Boolean
}

/** Styled text of a field. */
class StyledText(@JvmField val text: String)

/** A text field's value: text and packed selection. */
class FieldValue(@JvmField val text: StyledText, @JvmField val selection: Long)

/** A packed text range (start in the high, end in the low 32 bits). */
class TextSpan(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun isCollapsed(packed: Long): Boolean = (packed ushr 32).toInt() == packed.toInt()
    }
}

/** The window the content is shown in. */
open class WindowInfo(@JvmField val focused: MutableValue<Any?> = MutableValue(true))

/** The window info of a composition. */
class WindowState : WindowInfo()

object Locals {
    @JvmField val LOCAL_ENABLED = CompositionLocal({ true })
    @JvmField val LOCAL_WINDOW = CompositionLocal({ WindowState() })
}

/** The cached vector of the dropdown arrow. */
object ArrowDropDownIcons {
    @JvmField var cache: ImageVector? = null
}

/** The column a list's items are emitted into. */
class ListItems(@JvmField val modifier: Any?)

/** An animation spec (spring: damping ratio and stiffness). */
class AnimationSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float) {
    /** A duration spec (tween, SpringDefaults): [durationMillis] long with [easing]; the spring fields keep AnimationDefaults' values. */
    constructor(durationMillis: Int, easing: Any?) : this(1f, 1500f) {
        this.durationMillis = durationMillis
        this.easing = easing
    }

    @JvmField var durationMillis = 0
    @JvmField var easing: Any? = null
}

object AnimationDefaults {
    @JvmField val SPRING = AnimationSpec(1f, 1500f)
    @JvmField val ZERO = 0L
}

/** A running animation's state: current value, running flag and what to run when it stops. */
class AnimationState(
    @JvmField val currentValue: SettableState,
    @JvmField val running: SettableState,
    @JvmField val onStop: Action
) {
    /** The velocity, and how it turns into a float (the identity for float animations). */
    @JvmField var velocity: Any? = 0f
    @JvmField var converter = VelocityConverter { it }
}

/** An animatable value: starts at initial; the stand-in jumps to each target (no animation). */
class AnimateState(initial: Any?, @JvmField val spec: AnimationSpec, @JvmField val threshold: Any?, flags: Int) {
    @JvmField val internalState: AnimationState = AnimationState(MutableValue(initial), MutableValue(false), Action { null })

    fun snapTo(target: Any?) {
        internalState.currentValue.setValue(target)
    }
}

/** A font family (null: the default one). */
class FontFamily(@JvmField val name: String?)

class FontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val NORMAL = FontWeight(400)
    }
}

class FontStyle(@JvmField val value: Int)

class FontSynthesis(@JvmField val value: Int)

/** What a span asks for: family, weight, style, synthesis. */
class FontRequest(
    @JvmField val fontFamily: FontFamily?,
    @JvmField val fontWeight: FontWeight?,
    @JvmField val fontStyle: FontStyle?,
    @JvmField val fontSynthesis: FontSynthesis?
)

/** A resolved typeface. */
open class ResolvedTypeface(@JvmField val typeface: Any?)

/** Resolves a request to a typeface. */
class FontResolver {
    /**
     * Only two weights exist here. A weight of 600 and up asks Typeface.create for bold and
     * anything lower for regular, style 1 adds italic, and synthesis is ignored. From API 28,
     * Compose's resolver passes the exact weight to the platform and uses this bold cut-off only
     * on older levels.
     */
    fun resolve(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): ResolvedTypeface =
        ResolvedTypeface(Typeface.create(family?.name, (if (weight.weight >= 600) Typeface.BOLD else 0) or (if (style == 1) Typeface.ITALIC else 0)))
}

/** A list of values kept alive while spans use them. */
class CacheNode(@JvmField val value: Any?, @JvmField val next: CacheNode?)

/** The typeface resolver a text's spans use, and what they keep alive. */
class TypefaceState(@JvmField val loader: Any? = FontResolver()) {
    @JvmField var cache: CacheNode? = null
}

class TypefaceHolder(@JvmField val state: Any? = TypefaceState())

/** Sets a typeface on the text it spans. */
class TypefaceSpan(@JvmField val typeface: Typeface?, @JvmField val kind: Byte) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

/** The key a pointer handler's state is kept under. */
class StateSpec(@JvmField val initial: Any?)

/**
 * pointerInput becomes a clickable here, so the handler runs once per tap with the key as its
 * argument. Compose's pointerInput instead runs the handler in a coroutine that awaits raw pointer
 * events such as presses, moves and drags.
 */
object PointerInputs {
    /** modifier, reaching the handler with each tap of its view. */
    @JvmStatic
    fun pointerInput(modifier: Any?, key: Any?, handler: PointerInputEventHandler): Modifier =
        Modifier.of(modifier).clickable({ handler.invoke(key) }, true)
}

/** A state computed by calc on each read (derivedStateOf). */
class DerivedValue(@JvmField val calc: Function0<Any?>) : ReadOnlyState {
    /**
     * calc runs again on every read and nothing is cached. Compose's derivedStateOf keeps the last
     * result and recomputes only after a state it read has changed.
     */
    override fun getValue(): Any? = calc.invoke()
}

/** What a list's content adds: the item contents, shown in order. */
class ItemsBuilder {
    @JvmField val items: MutableList<Any?> = ArrayList()

    fun emit(column: ListItems, composer: Any?, flags: Int) {
        ComposeUi.group(composer, true, column.modifier, { c: Any?, _: Any? -> items.forEach { item -> ComposeUi.content(item, c) } })
    }
}

/** An offset animation's effect (kind 15): moves the animation to the target's value. */
class AnimateEffect(@JvmField val target: ReadOnlyState, @JvmField val animation: AnimateState, completion: Any?, @JvmField val kind: Byte) : ComposableContent {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        animation.snapTo(target.value)
        return Unit
    }
}

/** A text field's cursor effect (kind 11): the stand-in shows the cursor steadily (no blinking). */
class EffectBlock(@JvmField val cursor: ToggleState, completion: Any?, @JvmField val kind: Byte) : ComposableContent {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** A pointer handler: each tap runs the click held in state. */
class PointerHandler(
    @JvmField val scope: kotlinx.coroutines.CoroutineScope,
    @JvmField val job: MutableValue<*>,
    @JvmField val key: Any?,
    @JvmField val state: MutableValue<*>
) : PointerInputEventHandler {
    override fun invoke(scope: Any?): Any? = (state.value as? Function0<*>)?.invoke()
}
