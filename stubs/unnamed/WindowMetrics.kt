// Stand-in for androidx.window's window-metrics calculation (WindowMetricsCalculator, Bounds,
// WindowMetrics and the per-API bounds calculators), Compose ui's LayoutDirection, the
// Arrangement.Center placement helper and SnapshotMutationPolicy, plus the small library holders
// Uninitialized.kt constructs (kind-only objects and empty arrays).
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect

/** Window bounds and density of a context. */
interface WindowMetricsSource {
    fun CenterEnd(wrapper: ContextWrapper, densityProvider: DensityProvider): WindowMetricsInfo?
}

/** The display density of a context. */
fun interface DensityProvider {
    fun density(context: Context): Float
}

/** A rectangle in pixels. */
open class Bounds(@JvmField val rect: Rect?) {
    /** A text field's keyboard options under the same name: the keyboard type (3 = number) and IME flags. */
    constructor(keyboardType: Int, imeFlags: Int) : this(null) {
        this.keyboardType = keyboardType
    }

    @JvmField var keyboardType = 0

    /** A measured placeable's size in pixels. */
    @JvmField var width = rect?.width() ?: 0
    @JvmField var height = rect?.height() ?: 0

    /** The edges in pixels as floats (Compose's Rect), as the text code reads them. */
    @JvmField var left = rect?.left?.toFloat() ?: 0f
    @JvmField var top = rect?.top?.toFloat() ?: 0f
    @JvmField var right = rect?.right?.toFloat() ?: 0f
    @JvmField var bottom = rect?.bottom?.toFloat() ?: 0f

    companion object {
        /** The empty rectangle at the origin. */
        @JvmField val DEFAULT = Bounds(null)
        /** The same, under the name the savers read. */
        @JvmField val INSTANCE = DEFAULT
    }
}

/** A window's bounds and density. */
class WindowMetricsInfo(@JvmField val bounds: Bounds, @JvmField val density: Float) {
    constructor(rect: Rect, density: Float) : this(Bounds(rect), density)
}

/** The current window bounds of an activity, before API 30: the size of its display. */
open class LegacyBoundsCalculator(@JvmField val sdk: Int) {
    /**
     * Every sdk level, 29 and 28 included, reads the whole display's size here. androidx.window's
     * calculators before API 30 work out the activity's own window bounds, which are smaller in
     * multi-window mode.
     */
    open fun currentWindowBounds(activity: Activity): Rect = Rect().also {
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRectSize(it)
    }

    companion object {
        @JvmField val API_29 = LegacyBoundsCalculator(29)
        @JvmField val API_28 = LegacyBoundsCalculator(28)
        @JvmField val BASE = LegacyBoundsCalculator(0)
    }
}

/** From API 30 the window manager reports the current window metrics itself. */
class Api30BoundsCalculator : LegacyBoundsCalculator(30) {
    override fun currentWindowBounds(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds

    companion object {
        @JvmField val INSTANCE = Api30BoundsCalculator()
    }
}

enum class LayoutDirection { Ltr, Rtl }

object ArrangementHelper {
    /** Places children of sizes centred in totalSize, in reverse order when reverse is set. */
    @JvmStatic
    fun placeCenter(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverse: Boolean) {
        var current = (totalSize - sizes.sum()) / 2f
        for (i in if (reverse) sizes.indices.reversed() else sizes.indices) {
            outPositions[i] = Math.round(current)
            current += sizes[i]
        }
    }
}

/** Decides whether a state's new value counts as a change (SnapshotMutationPolicy). */
interface EqualityPolicy {
    fun matches(a: Any?, b: Any?): Boolean
}

/** A layout weight. */
interface StyleProvider {
    fun getWeight(): Float
}

/** Marker of the component-defaults role. */
interface ComponentDefaults

/** Kind-only library holders (the kind picks their role where they are used). */
class SingletonGroup(@JvmField val kind: Byte)
class ObjectGroup(@JvmField val kind: Byte)
class SimpleObject

/** An open-addressing table's capacity and slots. */
class CapacityTable(capacity: Int) {
    @JvmField val keys = arrayOfNulls<Any?>(capacity)
}

class ElementList {
    @JvmField val items = ArrayList<Any?>()
}

object EmptyArrays {
    @JvmField val emptyLongs = LongArray(0)
}
