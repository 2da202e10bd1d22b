// Stands in for the names that the app's remaining files call and nothing else declares:
// Compose pieces (chips, text fields, previews, savers, providers) that no registry serves and a few
// WorkManager types; called members only, in their plainest working form.
package unnamed

import app.melromex.model.SyncJob
import java.util.concurrent.Executor
import java.util.function.Supplier

// ── SyncTaskAction ───────────────────────────────────────────────────────────────────────────

/** Picks a sync mode (the editor's "How to sync" section reports the chosen one). */
fun interface ModeHandler {
    fun invoke(mode: app.melromex.model.SyncMode)
}

/** A screen's state, as a task screen's host renders it. */
class ScreenState(@JvmField val value: Any?)

/** Renders a screen state. */
fun interface ScreenHost {
    fun render(state: ScreenState, composer: Composer)
}

/** A task screen: its host renders the state. */
object TaskScreen {
    @JvmStatic
    fun show(state: ScreenState, host: ScreenHost, composer: Composer, changed: Int) = host.render(state, composer)
}

/** The empty composable lambda (renders nothing). */
object ThemeDefaults {
    @JvmField
    val current = ComposableBlock(-1, false, { _: Any?, _: Any?, _: Any? -> Unit })
}

// ── Chips, surfaces, text fields, previews (Compose stand-ins) ───────────────────────────────

/** A chip's look: shape, container and content colours, and its content. */
class ChipStyle(@JvmField val shape: Any?, @JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val content: Any?)

/** Kind 1: a chip's content, the style's content lambda. */
class ChipContent(@JvmField val style: ChipStyle, @JvmField val kind: Byte) : ComposableContent {
    override fun invoke(composer: Any?, changed: Any?): Any? = (style.content as? Function2<Any?, Any?, Any?>)?.invoke(composer, changed)
}

/** Surface: a card in the container colour around the content. */
object Surfaces {
    /**
     * shape, contentColor and tonalElevation are dropped, and the content goes into a card of
     * containerColor. Compose's Surface clips to the shape, provides contentColor to its content
     * and tints the container by its tonal elevation.
     */
    @JvmStatic
    fun surface(shape: Any?, modifier: Any?, containerColor: Long, contentColor: Long, tonalElevation: Float, content: Any?, composer: Any?, changed: Int, defaults: Int) =
        ComposeUi.card(composer, modifier ?: UiModifiers.empty, containerColor, content)
}

/** Padding on four sides. */
object PaddingModifiers {
    @JvmStatic
    fun padding(m: Any?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): UiModifier = Modifier.of(m).padding(start, top, end, bottom)
}

/** Semantics: the modifier as it is (the stand-in views carry no semantics tree). */
object SemanticsModifiers {
    @JvmStatic
    fun semantics(m: Any?, mergeDescendants: Boolean, properties: Transform): UiModifier = Modifier.of(m)
}

/** stringResource: the app's string from the context the content runs in. */
object StringResources_androidKt {
    @JvmStatic
    fun stringResource(id: Int, composer: Any?): String = (composer as ComposerImpl).context.getString(id)
}

/** A text field's colours. */
class FieldColorsSpec(@JvmField val cursorColor: Long)

/** Keyboard options of a text field. */
class KeyboardOptionsSpec

/** Keyboard actions of a text field. */
class KeyboardActionsSpec

/** A text field's visual transformation. */
interface VisualTransform

/** A solid colour brush (the cursor). */
class SolidBrush(color: Long) : SolidColor(color)

/** A composable lambda taking the composer and changed flags. */
interface LambdaContent : ComposableContent

/** An outlined field's decoration: the label and the placeholder around the inner field. */
class DecorationContent(
    @JvmField val value: String, @JvmField val enabled: Boolean, @JvmField val singleLine: Boolean, @JvmField val visualTransformation: VisualTransform?,
    @JvmField val channel: Channel?, @JvmField val label: ComposableContent?, @JvmField val placeholder: ComposableContent?,
    @JvmField val colors: FieldColorsSpec, @JvmField val shape: ShapeSpec?,
) : TriCombiner {
    override fun invoke(innerField: Any?, composer: Any?, changed: Any?): Any? {
        label?.invoke(composer, 0)
        if (value.isEmpty()) placeholder?.invoke(composer, 0)
        return (innerField as Function2<Any?, Any?, Any?>).invoke(composer, 0)
    }
}

/** BasicTextField on a String value: the stand-in text field. */
object TextFields {
    /**
     * Only value, onValueChange, modifier, enabled, singleLine and maxLines reach the field.
     * Compose's BasicTextField also applies textStyle, the keyboard options and actions, minLines,
     * visualTransformation and cursorBrush, and lays the field out inside decorationBox. All of
     * these are dropped here, so a decoration passed in never runs.
     */
    @JvmStatic
    fun basicTextField(
        value: String, onValueChange: Transform, modifier: Any?, enabled: Boolean, textStyle: Any?, keyboardOptions: KeyboardOptionsSpec?,
        keyboardActions: KeyboardActionsSpec?, singleLine: Boolean, maxLines: Int, minLines: Int, visualTransformation: VisualTransform?,
        onTextLayout: Any?, interactionSource: Channel?, cursorBrush: SolidBrush?, decorationBox: Any?, composer: Any?, changed: Int,
    ) = ComposeUi.textField(composer, value, onValueChange, modifier, enabled, null, null, singleLine, maxLines, false, false)
}

/** A text field value. */
class TextValue(@JvmField val text: String)

/** Keyboard settings of a text field. */
class KeyboardSettings

/** Keyboard handlers of a text field. */
class KeyboardHandlers

/** An output transformation of a text field. */
interface TextTransformation

/** The interaction state of a text field. */
class InteractionState

/** Mutable interactions of a text field. */
class MutableInteractions

/** BasicTextField on a TextValue: the stand-in text field. */
object BasicTextFields {
    /**
     * As with the String overload, only the text, onValueChange, modifier, enabled, singleLine and
     * maxLines are used. The decorator, outputTransformation, onTextLayout, interactions,
     * cursorBrush and keyboard settings that Compose's state-based BasicTextField applies are all
     * dropped.
     */
    @JvmStatic
    fun basicTextField(
        value: TextValue, onValueChange: ItemTransform, modifier: Any?, enabled: Boolean, textStyle: Any?, keyboardOptions: KeyboardSettings?,
        keyboardActions: KeyboardHandlers?, singleLine: Boolean, maxLines: Int, minLines: Int, outputTransformation: TextTransformation?,
        onTextLayout: ItemTransform?, interactions: MutableInteractions?, cursorBrush: BrushSpec?, decorator: Any?, composer: Any?, changed: Int,
    ) = ComposeUi.textField(composer, value.text, onValueChange, modifier, enabled, null, null, singleLine, maxLines, false, false)
}

/** A preview: its text. */
class PreviewData(@JvmField val preview: EffectList)

/** Holds a preview's text. */
class EffectList(@JvmField val value: Shell)

/** A preview's text. */
class Shell(@JvmField val text: String) {
    override fun toString() = text
}

/** The default preview lambda: renders the preview's text (PreviewContent kind 1). */
object Previews {
    @JvmField
    val DEFAULT_CONTEXT = ComposableBlock(-2, false, { data: Any?, c: Any?, changed: Any? -> PreviewContent(data as PreviewData, 1).invoke(c, changed) })
}

/** Text: the preview's text in the default style. */
object PreviewRenderer {
    /**
     * Only the text, modifier, maxLines and style reach ComposeUi.text, with 0L, 0f and 0 passed
     * for the rest. Compose's Text also applies the given color, fontSize, fontStyle, fontWeight,
     * letterSpacing, lineHeight, overflow, softWrap and minLines on top of the style.
     */
    @JvmStatic
    fun render(
        text: Shell, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Any?, changed: Int, changed1: Int, defaults: Int,
    ) = ComposeUi.text(composer, text.text, modifier, 0L, 0f, 0, maxLines, style)
}

/** Holds a slot to draw. */
class SlotHolder(@JvmField val slot: Any?)

/** Draws a slot at an offset: the slot's lambda with the offset. */
object Emitter {
    @JvmStatic
    fun emit(slot: Any?, offset: Long, composer: ComposerImpl, changed: Int) {
        (slot as ContentSlot).render(OffsetBox(offset), composer, changed)
    }
}

/** A lazy list's items (pinned items). */
interface ItemProvider

// ── Savers (RecordSerializer) ────────────────────────────────────────────────────────────────

/** Where saved values go (SaverScope). */
interface WriteContext

/** Saves one value for the WriteContext. */
fun interface ConverterEntry {
    fun save(context: WriteContext, value: Any): Any?
}

/** A record's source; id() is its packed value. */
fun interface RecordSource {
    fun id(): Long
}

/** The fourteen saved parts of a record. */
class RecordValue(
    @JvmField val source: RecordSource, @JvmField val createdAt: Long, @JvmField val tags: Bounds?, @JvmField val data: Any?, @JvmField val extra: Any?,
    @JvmField val name: Any?, @JvmField val updated: Long, @JvmField val size: Any?, @JvmField val path: Any?, @JvmField val span: SpanBox?,
    @JvmField val length: Long, @JvmField val flags: Any?, @JvmField val holder: ConstraintHolder?,
)

/** Boxes of saved values. */
class EntryHolder(@JvmField val value: Any?)
class LongBox(@JvmField val value: Long)
class TimestampBox(@JvmField val value: Long)
class IntBox(@JvmField val value: Int)
class StringBox(@JvmField val value: String?)
class HolderBox(@JvmField val value: Int)
class IndexedBox(@JvmField val index: Int, @JvmField val value: Any?)
class PairHolder(@JvmField val first: Any?, @JvmField val second: Int)
class ItemHolder(@JvmField val first: RecordValue?, @JvmField val second: RecordValue?, @JvmField val third: RecordValue?, @JvmField val fourth: RecordValue?)
class ValueWrapper(@JvmField val value: Supplier<Any?>)
class ProviderItem(@JvmField val state: Supplier<Any?>)
class ViewPair(@JvmField val state: MutableValue<Any?>, @JvmField val value: Supplier<Any?>)

/** The unspecified span part. */
class SpanBox private constructor() {
    companion object {
        @JvmField val INSTANCE = SpanBox()
    }
}

/** The unspecified constraint part. */
class ConstraintHolder private constructor() {
    companion object {
        @JvmField val INSTANCE = ConstraintHolder()
    }
}

/** A layout orientation. */
enum class Orientation { Vertical, Horizontal }

/** An element of a chain that folds. */
interface Combinable

/** A marked element of a chain. */
interface Marker : Combinable

/** Collects the marked elements: one slot each in items and markers. */
class Builder(@JvmField var size: Int, @JvmField val items: Array<Any?>, @JvmField val markers: Array<Marker?>)

/** The savers: a boxed value saves as its value, anything else as itself. */
object Converters {
    @JvmField val unbox = ConverterEntry { _, v ->
        when (v) {
            is LongBox -> v.value
            is TimestampBox -> v.value
            is IntBox -> v.value
            is HolderBox -> v.value
            else -> v
        }
    }
    @JvmField val instantConverter = unbox
    @JvmField val timestamp = unbox
    @JvmField val tagsConverter = unbox
    @JvmField val dataConverter = unbox
    @JvmField val extraConverter = unbox
    @JvmField val sizeConverter = unbox
    @JvmField val pathConverter = unbox
    @JvmField val spanConverter = unbox
    @JvmField val flagsConverter = unbox
    @JvmField val holderConverter = unbox
    @JvmField val ref = ConverterRef()
    @JvmField val baseRef = ConverterRef()

    /** save(value, saver, scope): null stays null; a ConverterEntry saves it; other savers keep it as it is. */
    @JvmStatic
    fun convert(value: Any?, saver: Any?, context: WriteContext): Any? =
        if (value == null) null else if (saver is ConverterEntry) saver.save(context, value) else value
}

// ── WorkManager ──────────────────────────────────────────────────────────────────────────────

/** Told when a work finishes (needsReschedule: it is to run again). */
fun interface InvalidationListener {
    fun onInvalidated(id: WorkId, needsReschedule: Boolean)
}

/** WorkManager's task executor. */
interface TaskExecutor : Executor

/** A work's id. */
class WorkId(@JvmField val workSpecId: String)

/** Schedules works. */
interface Scheduler {
    fun cancel(workSpecId: String)
}

/** Kind 2: cancels a finished work in every scheduler of [works]. */
class DeferredTask(
    @JvmField val works: List<*>, @JvmField val id: WorkId, @JvmField val scheduler: LocationManager?, @JvmField val database: androidx.work.impl.WorkDatabase?, @JvmField val kind: Byte,
) : Runnable {
    override fun run() {
        for (s in works) (s as Scheduler).cancel(id.workSpecId)
    }
}

// ── SyncJobEditorFactory ─────────────────────────────────────────────────────────────────────

/** The job editor's view model: the editor keeps its state in the composition, so it holds none of its own. */
class SyncJobEditorViewModel : Model()
