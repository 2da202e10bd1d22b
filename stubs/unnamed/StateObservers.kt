// Stand-in for the Compose runtime/ui holders AnimateEndContinuation's library kinds use: the
// snapshot state observer and its nodes, DisposableEffect results (DisposeAction, tagged by kind),
// a scroll delta accumulator, window-insets listener holders (WindowInsetsCompat helpers), and
// the state holder types (FloatState, ValueHolder, ScopeOwner).
package unnamed

import android.view.View
import android.view.WindowInsets

/** Observes state reads: the states it watches and its child observers. */
open class StateObserver {
    @JvmField val observedStates = ArrayList<Any?>()
    @JvmField val childObservers = ArrayList<Any?>()
    @JvmField val lock = Any()
    @JvmField var currentMap: ReadMap? = null

    /** The reads recorded per observed scope; the current scope's reads are being recorded. */
    class ReadMap(@JvmField var currentScope: Any?, @JvmField var currentToken: Int) {
        @JvmField var currentReads: ReadCountMap? = null
        @JvmField val scopeReads = HashMap<Any?, ReadCountMap>()

        fun recordRead(value: Any?, token: Int, scope: Any?, reads: ReadCountMap) {
            // Only the token is stored under the value; the scope argument is ignored. Compose's
            // SnapshotStateObserver also records the value against its scope, so that a change can
            // find the scopes to invalidate.
            reads[value] = token
        }
    }
}

open class ObserverNode
open class ObservedKey

/** The collector launched for an observer; the stand-in observes nothing further, so it ends at once. */
class ObserverCollector(@JvmField val observer: StateObserver, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/**
 * What a disposable effect returns; run when the effect leaves. Kind 5 stops watching a state,
 * 3 drops a child observer, 6 releases an insets accessor; the other kinds hold nothing to undo.
 */
class DisposeAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        when (kind.toInt()) {
            5 -> (first as StateObserver).observedStates.remove(second)
            3 -> (first as StateObserver).childObservers.remove(second)
            6 -> {
                val holder = first as InsetsHolder
                val view = second as View
                if (--holder.accessorCount == 0) {
                    view.setOnApplyWindowInsetsListener(null)
                    view.removeOnAttachStateChangeListener(holder.insetsListener)
                }
            }
        }
    }
}

/** A disposable effect result with nothing to undo. */
class TaggedDisposable(@JvmField val kind: Byte) : Function0<Unit> {
    override fun invoke() {}
}

/** Scroll delta gathered until the next callback. */
class DeltaAccumulator {
    @JvmField var pendingDelta = 0.0f
}

/** Window insets of a view, kept up to date by its listener while accessors hold it. */
class InsetsHolder {
    @JvmField var accessorCount = 0
    @JvmField var insets: WindowInsets? = null
    @JvmField val insetsListener = Listener()

    inner class Listener : View.OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
        // The insets are always returned unconsumed. Compose's insets listener returns consumed
        // insets when its holder is set to consume them, which hides them from child views.
        override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
            insets = windowInsets
            return windowInsets
        }

        override fun onViewAttachedToWindow(v: View) = v.requestApplyInsets()

        override fun onViewDetachedFromWindow(v: View) {}
    }
}

object InsetsCompat {
    const val LEVEL = 0
}

object ViewInsetsCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: View.OnApplyWindowInsetsListener?) =
        view.setOnApplyWindowInsetsListener(listener)
}

/** Insets animations: the stand-in animates nothing, so no callback is installed. */
object InsetsAnimationCompat {
    @JvmStatic
    fun setWindowInsetsAnimationCallback(view: View, callback: Any?) {}
}

/** A state holding a float. */
interface FloatState {
    fun getValue(): Any?
}

/** A mutable holder of one value. */
open class ValueHolder(@JvmField var value: Any? = null) {
    fun getValue(): Any? = value
    fun setValue(newValue: Any?) {
        value = newValue
    }
}

/** Owner of a scope: receives keyed values. */
interface ScopeOwner {
    fun set(key: Any?, value: Any?)
}
