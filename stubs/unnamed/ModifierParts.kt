// Stand-ins for the Compose runtime/ui/foundation internals that the last library copies name (modifier
// elements and their nodes, the selectable node, layout constraints and placement, semantics,
// the RenderNode-backed graphics layer, the change-list operation, the composition context's
// types); called members only, in their plainest working form. Nothing here is drawn or measured
// by the stand-in UI, which lays out through Android views.
package unnamed

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RenderNode
import java.util.concurrent.atomic.AtomicReference

/** Compose UI's Density as the layout copies use it: dp to whole pixels. */
interface Density {
    fun roundToPx(dp: Float): Int
}

/** A painter's paint and colour filter (BasePainter caches them). */
open class PlatformPaint
open class ColorFilterSpec

/** DrawTransform.inset: moves the scope's canvas origin by left/top (the stand-in scope's size stays as its owner set it). */
object DrawInsets {
    @JvmStatic fun inset(scope: DrawingScope, left: Float, top: Float, right: Float, bottom: Float) {
        // Right and bottom go unused here, while Compose's inset also shrinks the drawing size by
        // left + right and top + bottom.
        CanvasUtils.nativeCanvas(scope.context().canvas()).translate(left, top)
    }
}

/** A modifier node an element of a non-layout kind creates (Modifier.Node). */
abstract class ModifierNode : LayoutNode()

/** The owner (Compose's Owner) a node is attached to. */
open class Owner

/** The node of a ModifierElement: its owner, and whether it must react to it. */
class OwnerNode : ModifierNode() {
    @JvmField var owner: Owner? = null
    @JvmField var needsUpdate = false
}

/** An interaction source (pressed/focused interactions of a control). */
open class Channel

/** Compose's IndicationNodeFactory: creates the node that draws a control's indication. */
interface IndicationSource {
    fun create(context: LayoutContext): LayoutNode
}

/** What an indication node is created for (the interaction source's context). */
open class LayoutContext

/** A node with no state that a stateless indication factory creates (kind picks which). */
class StatelessNode(@JvmField val kind: Byte) : LayoutNode()

/** A selectable control's colours (their packed value). */
class ColorSpec(@JvmField val value: Int)

/** A selectable/clickable node: its selection and the arguments it is built or updated with. */
class SelectableNode(
    @JvmField var state: Channel?, @JvmField var indication: IndicationSource?, @JvmField var startsPressed: Boolean,
    @JvmField var enabled: Boolean, @JvmField var role: Any?, @JvmField var colors: ColorSpec?, @JvmField var onClick: Producer?,
) : LayoutNode() {
    @JvmField var selected = false

    fun updateState(
        state: Channel?, indication: IndicationSource?, startsPressed: Boolean, enabled: Boolean, role: Any?,
        colors: ColorSpec?, onClick: Producer?,
    ) {
        this.state = state
        this.indication = indication
        this.startsPressed = startsPressed
        this.enabled = enabled
        this.role = role
        this.colors = colors
        this.onClick = onClick
    }
}

/** Hash steps of generated hashCode methods. */
object HashUtils {
    @JvmStatic fun combine(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}

/** HashHelpers.hashFloat under the name SizeConstraintsModifier calls. */
object HashCombiner {
    @JvmStatic fun combine(value: Float, hash: Int, multiplier: Int): Int = HashHelpers.hashFloat(value, hash, multiplier)
}

/** Dp equality: NaN (unset) equals NaN, as Float.compare has it. */
object FloatComparisons {
    @JvmStatic fun equal(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}

/** Invalidation of a node's drawing; the stand-in UI draws through views, so there is nothing to redo. */
object NodeInvalidation {
    @JvmStatic fun invalidate(node: LayoutNode) {}
}

/** The node a ModifierWrapper holds. */
open class WrappedNode

/** The node of a size modifier: its bounds in dp (NaN = unset) and whether incoming constraints bound them. */
class SizeConstraintsNode : LayoutNode() {
    @JvmField var minWidth = Float.NaN
    @JvmField var minHeight = Float.NaN
    @JvmField var maxWidth = Float.NaN
    @JvmField var maxHeight = Float.NaN
    @JvmField var enforceIncoming = false
}

/** A change-list operation's arguments, the applier of node changes and the remember tracker. */
open class ArgumentReader
open class NodeApplier
open class RememberTracker

/** Compose's SlotWriter as operations use it: the groups open for writing. */
class SlotEditor {
    @JvmField var openGroups = 0

    fun endGroup() {
        check(openGroups > 0) { "No group to end" }
        openGroups--
    }
}

/** A layout modifier node's intrinsic sizes and measuring (LayoutModifierNode). */
interface Clampable {
    fun minIntrinsicWidth(density: Density, measurable: Measurable, height: Int): Int
    fun maxIntrinsicWidth(density: Density, measurable: Measurable, height: Int): Int
    fun minIntrinsicHeight(density: Density, measurable: Measurable, width: Int): Int
    fun maxIntrinsicHeight(density: Density, measurable: Measurable, width: Int): Int
    fun measure(scope: LayoutScope, measurable: Measurable, constraints: Long): Placement
}

/** Builds constraints; ConstraintMath packs only the maxima. */
object ConstraintBuilder {
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long = ConstraintMath.of(maxWidth, maxHeight)
}

/** The measure policy a row placer was made by (Compose's MeasurePolicy): measure, and intrinsic sizes over the children. */
interface LayoutPolicy {
    fun measure(scope: LayoutScope, measurables: List<*>, constraints: Long): Placement
    fun sumPreferredWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int
    fun sumMaxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int
    fun maxMaxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, width: Int): Int
    fun maxMinIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, width: Int): Int
}

/** A placement scope: the placeables placed in it, each with its x and y. */
class Placer {
    @JvmField val placed = ArrayList<Triple<Bounds, Int, Int>>()

    companion object {
        @JvmStatic fun place(placer: Placer, placeable: Bounds, x: Int, y: Int) {
            // The placement is only recorded in the list, whereas Compose's place positions the
            // placeable in its parent.
            placer.placed.add(Triple(placeable, x, y))
        }
    }
}

/** Top app bar dimensions in dp (the title's start inset: 16dp less the bar's 4dp padding). */
object LayoutDefaults {
    @JvmField val titleInset = 12f
}

/** A node that delegates to other nodes (DelegatingNode). */
abstract class NodeDelegator : LayoutNode() {
    @JvmField val delegates = ArrayList<LayoutNode>()

    fun delegate(node: LayoutNode): LayoutNode {
        // The node is only kept in the list, whereas Compose's DelegatingNode.delegate also links
        // it into the node chain and attaches it when this node is already attached.
        delegates.add(node)
        return node
    }
}

/** A node that adds semantics (SemanticsModifierNode). */
interface SemanticsProvider {
    fun applySemantics(scope: SemanticsConfig)
    fun mergesDescendants(): Boolean
    fun clearsDescendants(): Boolean
}

/** Semantics properties by name. */
class SemanticsConfig {
    @JvmField val values = LinkedHashMap<String, Any?>()
}

object SemanticsSetters {
    @JvmStatic fun setShape(scope: SemanticsConfig, shape: ShapeSpec?) {
        scope.values["Shape"] = shape
    }
}

/** A border's cached outline, and the brush it is drawn with. */
open class OutlineCache
open class BrushSpec

/** A cache-draw node: the cache scope and the block that builds the draw in it. */
class CacheDrawNode(@JvmField val scope: DrawCacheScope, @JvmField val block: Transform) : LayoutNode()

/** The item spec an ItemFactoryLambda is handed, the owner its items are bound to, and such an item lambda. */
open class ItemSpec
open class ItemOwner
class ItemLambda(@JvmField val owner: ItemOwner, @JvmField val kind: Byte)

/** A modifier element running callback (when enabled); the chain keeps it as a plain value. */
data class CallbackElement(@JvmField val callback: Transform, @JvmField val enabled: Boolean)

/** Types of a composition context (CompositionContext) that the stand-in composer never hands on. */
open class EffectContext
open class ObserverHolder
open class CompositionHandle
open class MovableReference
open class MovableState
open class PauseCallback
open class ScopeSet
open class MovableContentRef
open class MovableResolution

/** The composition-local map that provides nothing. */
object EmptyLocalMap : LocalMap(HashMap())

/** Runtime switches: whether composition tracing is on. */
object RuntimeFlags {
    @JvmField val traceEnabled = AtomicReference(false)
}

/** A canvas drawn on by a layer, and the Android canvas behind one. */
interface DrawingCanvas

class AndroidCanvasAdapter : DrawingCanvas {
    @JvmField var nativeCanvas: Canvas = CanvasDefaults.EMPTY
}

/** The canvas nothing is drawn on until a real one replaces it. */
object CanvasDefaults {
    @JvmField val EMPTY = Canvas()
}

/** Holds the canvas a layer records through. */
class CanvasHolder {
    @JvmField val drawCanvas = AndroidCanvasAdapter()
}

/** The draw scope a layer's block records into: its parameters. */
class RecordingScope {
    @JvmField val params = DrawParams(0L, LayoutDirection.Ltr)
}

/** The layer a draw records into, and a layer's render effect. */
interface LayerHandle
open class LayerEffect

/** A graphics layer (GraphicsLayerImpl): a display list with its drawing properties. */
interface DrawLayer {
    fun hasDisplayList(): Boolean
    fun setVisible(visible: Boolean)
    fun record(density: Density, layoutDirection: LayoutDirection, layer: LayerHandle, block: DrawBlock)
    fun setBlendMode(blendMode: Int)
    fun discardDisplayList()
    fun setOutline(outline: Outline?, outlineSize: Long)
    fun setPivot(pivot: Long)
    fun reset()
    fun setElevation(elevation: Float)
    fun setAlpha(alpha: Float)
    fun getAlpha(): Float
    fun setRenderMode(renderMode: Int)
    fun setScaleX(scaleX: Float)
    fun setScaleY(scaleY: Float)
    fun setRotation(rotationZ: Float)
    fun setPivotOffset(pivotOffset: Long)
    fun setBounds(left: Int, top: Int, size: Long)
    fun getRenderMode(): Int
    fun resetColorFilter()
    fun clearColorFilter()
    fun setPosition(position: Long)
    fun resetPaintFilter()
    fun clearPivotFlags()
    fun getAmbientShadowAlpha(): Float
    fun getBlendMode(): Int
    fun getCameraDistance(): Float
    fun getElevation(): Float
    fun getRenderEffect(): LayerEffect?
    fun getRotation(): Float
    fun getScaleX(): Float
    fun getScaleY(): Float
    fun getShadowElevation(): Float
    fun getSpotShadowAlpha(): Float
    fun getSpotShadowColor(): Float
    fun getMatrix(): Matrix
    fun clearPivot()
    fun draw(drawingCanvas: DrawingCanvas)
    fun getPivotOffset(): Long
    fun getPosition(): Long
}

/** Compose blend modes (same order as android.graphics.BlendMode) to the platform's; unknown ones draw over. */
object BlendModes {
    @JvmStatic fun toPlatform(mode: Int): BlendMode = BlendMode.values().getOrElse(mode) { BlendMode.SRC_OVER }
}

/**
 * The RenderNode calls a GraphicsLayer makes. The two colour-taking setters (the layer's
 * pivotOffset and position, both starting at black) set the ambient and spot shadow colours.
 */
object RenderNodeOps {
    @JvmStatic fun setOutline(node: RenderNode, outline: Outline?) { node.setOutline(outline) }
    @JvmStatic fun setLayerPaint(node: RenderNode, paint: Paint?) { node.setUseCompositingLayer(true, paint) }
    @JvmStatic fun setPlainPaint(node: RenderNode, paint: Paint?) { node.setUseCompositingLayer(false, paint) }
    @JvmStatic fun setOverlapping(node: RenderNode) { node.setHasOverlappingRendering(true) }
    @JvmStatic fun setNonOverlapping(node: RenderNode) { node.setHasOverlappingRendering(false) }
    @JvmStatic fun resetPivot(node: RenderNode) { node.resetPivot() }
    @JvmStatic fun setPivotX(node: RenderNode, x: Float) { node.setPivotX(x) }
    @JvmStatic fun setPivotY(node: RenderNode, y: Float) { node.setPivotY(y) }
    @JvmStatic fun reset(node: RenderNode) { node.discardDisplayList() }
    @JvmStatic fun setElevation(node: RenderNode, elevation: Float) { node.setElevation(elevation) }
    @JvmStatic fun setAlpha(node: RenderNode, alpha: Float) { node.setAlpha(alpha) }
    @JvmStatic fun setScaleX(node: RenderNode, scale: Float) { node.setScaleX(scale) }
    @JvmStatic fun setScaleY(node: RenderNode, scale: Float) { node.setScaleY(scale) }
    @JvmStatic fun setPivotOffset(node: RenderNode, argb: Int) { node.setAmbientShadowColor(argb) }
    @JvmStatic fun setPosition(node: RenderNode, argb: Int) { node.setSpotShadowColor(argb) }
    @JvmStatic fun setBounds(node: RenderNode, left: Int, top: Int, right: Int, bottom: Int) { node.setPosition(left, top, right, bottom) }
    @JvmStatic fun resetColorFilter(node: RenderNode) { node.setRenderEffect(null) }
    @JvmStatic fun clearPivotFlags(node: RenderNode) { node.resetPivot() }
    @JvmStatic fun clearPivot(node: RenderNode) { node.resetPivot() }
}

/** RenderNode calls of later API levels, under the names GraphicsLayer uses. */
object RenderNodeCompat {
    @JvmStatic fun setRotation(node: RenderNode, rotationZ: Float) { node.setRotationZ(rotationZ) }
    @JvmStatic fun resetPaintFilter(node: RenderNode) { node.setRenderEffect(null) }
    @JvmStatic fun setOutlineClip(node: RenderNode, clip: Boolean) { node.setClipToOutline(clip) }
    @JvmStatic fun setBoundsClip(node: RenderNode, clip: Boolean) { node.setClipToBounds(clip) }
}

object UiUtil {
    private val registries = java.util.WeakHashMap<android.view.View, ViewRegistry>()

    /** The pooling-container listeners registered on view. */
    @JvmStatic fun registryOf(view: android.view.View): ViewRegistry = registries.getOrPut(view) { ViewRegistry() }

    /** A packed int size (width in the high 32 bits) as a packed float size. */
    @JvmStatic fun toSize(size: Long): Long =
        (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(size.toInt().toFloat()).toLong() and 0xffffffffL)
}
