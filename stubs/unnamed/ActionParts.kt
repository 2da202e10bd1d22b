// Stand-in for the Compose ui/material internals ByteKeyedAction.kt and MultiCaseLambda.kt use in
// their library kinds (ripple and indicator drawing on a DrawScope and its Canvas, the result
// holder of an activity-result/suspend bridge, semantics requests, key events, commands and their
// mapping, a matrix and root coordinates). Nothing is drawn: draw calls are recorded or ignored.
package unnamed

import android.view.KeyEvent

/** A draw receiver: the scope it draws into and what it is asked to draw. */
interface DrawReceiver {
    val target: DrawingScope
    fun draw(element: Any?): Any?
}

/** A draw scope with density, mirroring offset and its canvas. */
interface DrawScope : DrawingScope {
    fun toPx(dp: Float): Float
    fun mirrorOffset(): Long
    fun canvas(): Canvas
}

/** A canvas: save count, and the drawing target behind it. */
open class Canvas(@JvmField val target: Any?) {
    private var saveCount = 0

    fun save(): Int = saveCount++
    fun restoreTo(count: Int) {
        saveCount = count
    }
    fun handle(): Canvas = this
    fun flush() {}
}

object CanvasStates {
    @JvmStatic
    fun restore(canvas: Canvas, count: Int) = canvas.restoreTo(count)
}

/** A canvas transform: the scales applied, as (x, y, pivot). */
class CanvasTransform {
    @JvmField val scales = ArrayList<Triple<Float, Float, Long>>()

    fun scale(x: Float, y: Float, pivot: Long) {
        scales.add(Triple(x, y, pivot))
    }
}

/** The stand-in draws no strokes. */
object ScopeCombiner {
    @JvmStatic
    fun drawStroke(scope: DrawScope, color: Long, strokeWidth: Float, inset: Float) {}
}

object OutlineFactory {
    /** A circle's outline: its bounding square of side 2 * radius, as a packed size. */
    @JvmStatic
    fun circleOutline(scope: Any?, radius: Float): ShapeOutline {
        val side = java.lang.Float.floatToRawIntBits(2 * radius).toLong()
        return ShapeOutline((side shl 32) or (side and 0xFFFFFFFFL))
    }
}

data class ThemeStop(@JvmField val index: Int, @JvmField val color: Long)
data class RippleStroke(@JvmField val radius: Float, @JvmField val outline: Any?, @JvmField val stop: ThemeStop)

/** A pending result: the transform to apply to it and the continuation to resume with it. */
class ResultHolder {
    @JvmField var transform: ((Any?) -> Any?)? = null
    @JvmField var continuation: Sink? = null

    /** The registered activity-result launcher, while registered (rememberLauncherForActivityResult's holder). */
    @JvmField var launcher: PermissionLauncher? = null

    fun launch(input: Any?) {
        (launcher ?: throw IllegalStateException("Launcher has not been initialized")).launch(input)
    }

    fun unregister() {
        launcher = null
    }

    fun interface Sink {
        fun resume(value: Any?)
    }
}

object Anchors {
    @JvmField val ANCHOR = Any()
}

/**
 * A measured layout's result: alignment lines (getMetrics), width (getCount), rulers (getContent),
 * height; run places the children. Middle is the centred placement: zero-sized, places nothing.
 */
interface Placement {
    fun getMetrics(): Map<*, *>
    fun getCount(): Int
    fun getContent(): Transform?
    fun getHeight(): Int
    fun run()

    companion object {
        @JvmField val Middle: Placement = object : Placement {
            override fun getMetrics() = emptyMap<Any?, Any?>()
            override fun getCount() = 0
            override fun getContent(): Transform? = null
            override fun getHeight() = 0
            override fun run() {}
        }
    }
}

enum class Kind { Cursor }

data class Request(@JvmField val kind: Kind, @JvmField val value: Long, @JvmField val placement: Placement, @JvmField val flag: Boolean)

/** Something that can be cancelled, and a selection that can be copied (MultiCaseLambda kinds 0 and 3). */
interface Cancellable {
    fun cancel()
}

interface CopyableSelection {
    fun copy()
}

/** Compose's KeyEvent: the platform key event it wraps. */
class ComposeKeyEvent(@JvmField val nativeKeyEvent: Any?)

/** Compose foundation's key commands (KeyCommand). */
enum class KeyCommand { COPY }

/** Compose foundation's KeyMapping: maps key events to commands, Ctrl+C is COPY. */
class KeyMapping {
    /**
     * Only Ctrl+C maps, to COPY, and the key must be a platform KeyEvent; Compose's default
     * mapping takes its own KeyEvent and also maps paste, cut, select-all and cursor keys.
     */
    fun map(key: Any?): KeyCommand? = (key as? KeyEvent)?.takeIf { it.isCtrlPressed && it.keyCode == KeyEvent.KEYCODE_C }?.let { KeyCommand.COPY }

    companion object {
        @JvmField val platformDefault = KeyMapping()
    }
}

/** Compose UI's Matrix: the 16 values of a transform. */
class TransformMatrix(@JvmField val values: FloatArray)

/** Compose UI's findRootCoordinates: the stand-in's coordinates are their own root. */
fun LayoutCoordinates.findRootCoordinates(): LayoutCoordinates = this
