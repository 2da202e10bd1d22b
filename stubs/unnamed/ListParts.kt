// Stand-in for the Compose pieces MultiTransform.java's library kinds use: composition-local
// reads from a reader scope, the overscroll effect factory and its configuration, keyframe
// animation specs, semantics properties (role), int pairs and ranges, and holders of a
// disposable. Plain holders; nothing is animated or drawn.
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

/** Has a root (a layout node's owner). */
interface RootOwner {
    fun getRoot(): Any?
}

data class IntPair(@JvmField val first: Int, @JvmField val second: Int)

/** The range [start, end). */
data class HalfOpenRange(@JvmField val start: Int, @JvmField val end: Int)

/** Holds a disposable once one is made. */
class DisposableHolder {
    @JvmField var disposable: Disposable? = null
}

/** A scope that reads composition locals' current values. */
fun interface LocalReader {
    fun currentValue(local: CompositionLocal): Any?
}

object CompositionLocalAccess {
    @JvmStatic
    fun currentValueOf(reader: LocalReader, local: CompositionLocal): Any? = reader.currentValue(local)
}

/** Edge effects of an overscroll; flags are the effect flags the factory passes. */
open class EdgeEffects {
    constructor()

    /** A node's edge effects (StretchOverscrollEffect), each made on first use at [size]. */
    constructor(context: Context, size: IntSize) {
        this.context = context
        this.size = size
    }

    private var context: Context? = null
    @JvmField var size = IntSize(0, 0)
    @JvmField var top: EdgeEffect? = null
    @JvmField var bottom: EdgeEffect? = null
    @JvmField var left: EdgeEffect? = null
    @JvmField var right: EdgeEffect? = null
    @JvmField var front: EdgeEffect? = null
    @JvmField var back: EdgeEffect? = null
    @JvmField var topLeft: EdgeEffect? = null
    @JvmField var topRight: EdgeEffect? = null

    fun getOrCreateTop() = top ?: create(size.width, size.height).also { top = it }
    fun getOrCreateBottom() = bottom ?: create(size.width, size.height).also { bottom = it }
    fun getOrCreateLeft() = left ?: create(size.height, size.width).also { left = it }
    fun getOrCreateRight() = right ?: create(size.height, size.width).also { right = it }

    private fun create(width: Int, height: Int) = EdgeEffect(context).apply { setSize(width, height) }

    companion object {
        @JvmField val flags = 0

        /** Whether [edge] is stretched (a distance above 0, known from API 31). */
        @JvmStatic
        fun isStretched(edge: EdgeEffect?) = edge != null && Build.VERSION.SDK_INT >= 31 && edge.distance != 0f
    }
}

/** A display density as the overscroll effect takes it. */
open class ScreenDensity(@JvmField val density: Float)

/** Overscroll configuration: glow colour and the padding drawn inside. */
class OverscrollConfig(@JvmField val glowColor: Long, @JvmField val drawPadding: Any?)

object OverscrollLocals {
    /** No configuration outside a provider: no overscroll effect is built. */
    @JvmField val localConfiguration = CompositionLocal { null }
}

/** The Android edge-effect overscroll (the stand-in keeps its parameters; nothing is drawn). */
class EdgeEffectOverscroll(
    @JvmField val context: Context, @JvmField val density: ScreenDensity, @JvmField val glowColor: Long, @JvmField val drawPadding: Any?,
)

/** A keyframes animation spec being built: its duration and the value at each time. */
class KeyframesConfig {
    @JvmField var durationMillis = 300
    @JvmField val keyframes = ArrayList<Keyframe>()

    fun at(value: Any?, timeMillis: Int): Keyframe = Keyframe(value, timeMillis).also { keyframes.add(it) }

    class Keyframe(@JvmField val value: Any?, @JvmField val timeMillis: Int) {
        @JvmField var easing: Any? = null
    }
}

object Easings {
    /** The easing of the first quarter turn (a cubic Bezier in Compose; kept as its control points). */
    @JvmField val keyframeEasing: Any = floatArrayOf(0.2f, 0f, 0.8f, 1f)
    /** The standard easing (FastOutSlowIn), as its control points. */
    @JvmField val standard: Any = floatArrayOf(0.4f, 0f, 0.2f, 1f)
}

/** A semantics property reference. */
class PropertyRef(@JvmField val name: String)

object SemanticsAccessors {
    @JvmField val properties = arrayOf(PropertyRef("contentDescription"), PropertyRef("role"))
}

/** Receives semantics values by key. */
fun interface SemanticsReceiver {
    fun set(key: Any?, value: Any?)
}

object SemanticsKeys {
    @JvmField val roleKey: Any = "Role"
}

enum class RoleType {
    Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList;

    companion object {
        @JvmField val defaultRole = Button
    }
}
