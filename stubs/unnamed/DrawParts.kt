// Stand-in for Compose ui/foundation's shape, outline and draw types (Shape, Outline,
// CacheDrawScope, DrawScope, drawBehind/border/background elements, Stroke), PaddingValues and Box
// as the merged bodies call them. Nothing is drawn: draw calls are recorded on the draw scope, and
// elements are kept on the modifier chain as plain values.
package unnamed

/**
 * A shape (its outline is the rectangle of the size asked for) that some bodies also use as a
 * spaced arrangement: spacing in dp between children with their alignment.
 */
open class ShapeSpec(@JvmField val kind: Byte, @JvmField val spacing: Float, @JvmField val alignment: Any?) {
    constructor(kind: Byte) : this(kind, 0f, null)
    constructor(spacing: Float, alignment: Any?) : this(0, spacing, alignment)

    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Any?): ShapeOutline = ShapeOutline(size)

    fun measure(size: Long, layoutDirection: LayoutDirection, density: Any?): ShapeOutline = createOutline(size, layoutDirection, density)
}

/** The shape type the field and line bodies name. */
open class OutlineShape : ShapeSpec(0)

/** An outline: the rectangle of a packed size. */
data class ShapeOutline(@JvmField val size: Long)

/** The size and layout direction a draw runs with. */
class DrawParams(private var size: Long, private var layoutDirection: LayoutDirection) {
    fun getSize(): Long = size
    fun getLayoutDirection(): LayoutDirection = layoutDirection

    /** What a graphics layer's recording sets: size, direction, density, canvas and the layer. */
    @JvmField var density: Density? = null
    @JvmField var canvas: DrawingCanvas? = null
    @JvmField var layer: LayerHandle? = null
    fun setSize(size: Long) { this.size = size }
    fun setLayoutDirection(layoutDirection: LayoutDirection) { this.layoutDirection = layoutDirection }
    fun setDensity(density: Density) { this.density = density }
    fun setCanvas(canvas: DrawingCanvas) { this.canvas = canvas }
}

/** The scope a cached draw is built in: its parameters, and the draw block it sets. */
class DrawCacheScope {
    @JvmField var params = DrawParams(0L, LayoutDirection.Ltr)
    @JvmField var drawBlock: Any? = null

    fun onDraw(block: Any?): Any? {
        drawBlock = block
        return block
    }
}

/** A draw scope: it records what is drawn on it. */
class DrawCanvasScope {
    @JvmField val drawn = ArrayList<Any?>()
}

object OutlineDrawing {
    @JvmStatic
    fun drawOutline(scope: DrawCanvasScope, outline: ShapeOutline, color: Long) {
        scope.drawn.add(kotlin.Pair(outline, color))
    }
}

/** A draw lambda: runs block on the scope it is drawn with. */
class DrawCallback(@JvmField val block: Any?, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? = (block as Function1<Any?, Any?>).invoke(scope)
}

/** A block that draws on a draw scope (invoke; by default it draws nothing, as DrawableDrawer's drawable stays on the chain). */
interface DrawBlock {
    fun invoke(scope: Any?) {}
}

/** Draws a drawable (the stand-in keeps it on the node's modifier). */
class DrawableDrawer(@JvmField val drawable: Any?, @JvmField val kind: Byte) : DrawBlock

/** A stroke: width in dp and its brush (a colour here). */
data class Stroke(@JvmField val width: Float, @JvmField val brush: Any?)

data class StrokeElement(@JvmField val width: Float, @JvmField val brush: Any?, @JvmField val shape: Any?)
data class BackgroundElement(@JvmField val shape: Any?, @JvmField val color: Any?, @JvmField val kind: Byte)
data class PaddingElement(
    @JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float,
    @JvmField val rtlAware: Boolean, @JvmField val mask: Int,
)

object DrawModifiers {
    @JvmStatic
    fun drawBehind(modifier: Any?, block: DrawBlock): ModifierChain = Modifier.of(modifier).then(block)

    @JvmStatic
    fun thenElement(modifier: Any?, element: Any?): ModifierChain = Modifier.of(modifier).then(element)

    @JvmStatic
    fun borderStroke(width: Float, color: Long): Stroke = Stroke(width, ColorValue(color))
}

/** PaddingValues: space around content in dp. */
interface Padding

data class FixedPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Padding

/** Box: an empty box is shown as a spacer of its modifier's size. */
object Boxes {
    @JvmStatic
    fun Box(modifier: Any?, composer: Any?, changed: Int) = ComposeUi.spacer(composer, modifier)
}

/** The text field's container settings (filled type). */
class BoxConfig

/** Dimensions in dp. */
object Dimens {
    @JvmField val iconSize = 24.0f
    /** The space above an outlined field's label (OutlinedTextField's top padding, 8 dp). */
    @JvmStatic fun topPadding(composer: Any?): Float = 8.0f
    @JvmField val horizontalStart: Alignment = Alignment.START
    @JvmField val verticalCenter: Alignment = Alignment.CENTER_VERTICALLY
}

/** Formats a coordinate with one decimal, as Offset's toString does. */
object FloatFormat {
    @JvmStatic
    fun format(value: Float): String =
        if (value.isNaN() || value.isInfinite()) value.toString() else String.format(java.util.Locale.ROOT, "%.1f", value)
}

/** A measured child ready to be placed: its size in pixels. */
open class PlaceableItem(@JvmField val width: Int = 0, @JvmField val height: Int = 0)

/** A child of a layout before measuring. */
interface MeasuredChild

/** Where placed children go: each placeable with its x and y. */
class PlacementContext {
    @JvmField val placed = ArrayList<Triple<PlaceableItem, Int, Int>>()
}

object BoxPlacement {
    /** Places placeable in a box of boxWidth x boxHeight at the alignment's gravity (mirrored right-to-left). */
    @JvmStatic
    fun placeChild(
        context: PlacementContext, placeable: PlaceableItem, child: MeasuredChild, layoutDirection: LayoutDirection,
        boxWidth: Any?, boxHeight: Any?, alignment: Any?,
    ) {
        val gravity = (alignment as? Alignment)?.gravity ?: (android.view.Gravity.TOP or android.view.Gravity.START)
        val direction = if (layoutDirection == LayoutDirection.Rtl) android.view.View.LAYOUT_DIRECTION_RTL else android.view.View.LAYOUT_DIRECTION_LTR
        val spareX = ((boxWidth as? Int) ?: 0) - placeable.width
        val spareY = ((boxHeight as? Int) ?: 0) - placeable.height
        val x = when (android.view.Gravity.getAbsoluteGravity(gravity, direction) and android.view.Gravity.HORIZONTAL_GRAVITY_MASK) {
            android.view.Gravity.CENTER_HORIZONTAL -> spareX / 2
            android.view.Gravity.RIGHT -> spareX
            else -> 0
        }
        val y = when (gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK) {
            android.view.Gravity.CENTER_VERTICAL -> spareY / 2
            android.view.Gravity.BOTTOM -> spareY
            else -> 0
        }
        context.placed.add(Triple(placeable, x, y))
    }
}
