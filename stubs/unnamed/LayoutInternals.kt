// Stand-in for Compose internals that the library kinds of the merged lambda classes name (LambdaBody
// kinds 5-7, 10, 11, 13 and its default, LazyComposableFactory's layout kinds): text-field selection,
// pointer positions, measuring and placing, size-change modifiers, disposables. The stand-in lays
// out through Android views, so nothing here measures; called members only.
package unnamed

/** Hands the content on with the changed flags (a composition-local provider with nothing to provide). */
object ProvidedValues {
    @JvmStatic
    fun render(changed: Int, content: Any?, composer: Any?, flag: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
    }
}

/** The spacedBy alignment lambda under another name. */
class RoundedCorners(kind: Byte) : AlignmentFunction(kind)

/** A message a body shows as text. */
class ErrorMessage(@JvmField val message: String)

/** An icon with its content description. */
class IconSpec(@JvmField val icon: Any?, @JvmField val description: String?)

/** A cancellation callback. */
fun interface CancelHandler {
    fun invoke(cause: Throwable?)
}

/** Maps offsets of transformed text back to the original text. */
fun interface OffsetMapping {
    fun transformedToOriginal(offset: Int): Int
}

/** Text with its annotations (only the text here). */
class AnnotatedText(@JvmField val text: String)

/** A text field's text and its selection (start in the high 32 bits, end in the low). */
class TextFieldValue(@JvmField val annotated: AnnotatedText, @JvmField val selection: Long, @JvmField val composition: Any?)

/** The owner of a text field, told of new values. */
class TextFieldOwner(@JvmField val onValueChange: Function1<Any?, Any?>)

/** A text field's state as its selection handler reads it. */
class TextFieldState(
    @JvmField val mapping: OffsetMapping,
    @JvmField val enabled: Boolean,
    @JvmField val value: TextFieldValue,
    @JvmField val editor: ScopeState,
    @JvmField val owner: TextFieldOwner,
)

object TextRange {
    /**
     * An Int here; Compose's TextRange.Zero is a TextRange value, the empty range at offset 0.
     */
    const val ZERO = 0
}

enum class SelectionDirection { None }

/** A pointer position. */
class Position(@JvmField val position: Long)

/** Where pointer positions are sent. */
fun interface PositionChannel {
    fun send(value: Long, continuation: Any?): Any?
}

class Sink(@JvmField val channel: PositionChannel)

/** What an onSizeChanged-style modifier is made from. */
class ProduceSpec


class ModifierKey

object LayoutModifiers {
    @JvmField val KEY = ModifierKey()
}

fun interface Disposable {
    fun dispose()
}

/** A child that can be measured into a placeable. */
fun interface Measurable {
    fun measure(constraints: Long): Bounds

    /** Intrinsic sizes: the size measured with only the other side bounded (min and max alike). */
    fun minIntrinsicWidth(height: Int): Int = measure(ConstraintMath.of(Int.MAX_VALUE, height)).width
    /**
     * Max equals min here, unlike Compose, where a child's max intrinsic width can exceed its min,
     * as with wrapping text.
     */
    fun maxIntrinsicWidth(height: Int): Int = minIntrinsicWidth(height)
    fun minIntrinsicHeight(width: Int): Int = measure(ConstraintMath.of(width, Int.MAX_VALUE)).height
    fun maxIntrinsicHeight(width: Int): Int = minIntrinsicHeight(width)
    fun preferredWidth(height: Int): Int = minIntrinsicWidth(height)

    /** The layout id its modifier gives it (Modifier.layoutId); null without one. */
    val layoutId: Any? get() = null
}

object Constraints {
    /** height within the packed maximum height (high 32 bits). */
    @JvmStatic
    fun coerceHeight(height: Int, constraints: Long): Int = minOf(height, (constraints ushr 32).toInt())

    /** The constraints' maxima moved by [horizontal] and [vertical] (0 when mask bit 2 defaults it), never below 0; unbounded stays unbounded. */
    @JvmStatic
    fun offset(constraints: Long, horizontal: Int, vertical: Int, mask: Int): Long {
        // Only the maxima move here; Compose's Constraints.offset also shifts the minima, each
        // floored at 0.
        fun move(max: Int, by: Int) = if (max == Int.MAX_VALUE) max else maxOf(0, max + by)
        return ConstraintMath.of(move(ConstraintMath.maxWidth(constraints), horizontal),
            move(ConstraintMath.getMaxHeight(constraints), if (mask and 2 != 0) 0 else vertical))
    }
}

/** A placement block placing a placeable (kind picks the offset rule). */
class OffsetFn(@JvmField val placeable: Any?, @JvmField val kind: Byte)

/** The layer block that adds no layer (INSTANCE is the object itself). */
object NoopLayer {
    @JvmField val EMPTY = NoopLayer
    @JvmField val empty = NoopLayer
}

/** Packs text-range ends: start in the high 32 bits, end in the low. */
object TextRanges {
    @JvmStatic fun of(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    @JvmStatic fun packRange(start: Int, end: Int): Long = of(start, end)
}

/** A shared layout pool's id, provided through SharedPool.pool. */
class LayoutPool(@JvmField val value: Long)

/** The state a placement block reads (where a bar is placed). */
class PlacementState

/** A child measured by a layout block. */
fun interface MeasurableChild {
    fun measure(constraints: Long): Bounds
}
