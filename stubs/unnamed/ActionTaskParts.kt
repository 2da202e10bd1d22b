// Stand-in for the Compose, lifecycle and savedstate internals that ActionTask's library kinds name
// (node invalidation, id counters, text input, saveable entries, edge effects, snackbars, observer
// delivery). The stand-in draws and measures through Android views, so invalidation is a no-op;
// called members only.
package unnamed

import android.os.Bundle
import android.view.View
import java.util.concurrent.atomic.AtomicLong

/** A node whose drawing can be invalidated. */
interface DrawingNode

fun interface ValueComputer {
    fun compute(): Any?
}

/** A value source; the implementation holds the value. */
interface ValueSource {
    /** The source's reading as a long (FixedClock); sources holding other values have none. */
    fun read(): Long = throw UnsupportedOperationException("not a long source")
}

class ValueSourceImpl(@JvmField var value: Any?) : ValueSource

/** An iterator over an array. */
class ArrayWrapper(@JvmField val elements: Array<Any?>) : Iterator<Any?> {
    private var index = 0
    override fun hasNext() = index < elements.size
    override fun next(): Any? = elements[index++]
}

/** Hands out positive ids. */
class IdSource(@JvmField val counter: AtomicLong = AtomicLong(1))

fun interface ResultSource {
    fun currentValue(): Any?
}

class ListenerRef

class ListenerState(@JvmField val listener: ListenerRef, @JvmField val value: Float)

fun interface ClosableResource {
    fun close()
}

/** Something that knows its coroutine context. */
fun interface ScopeHandle {
    fun getContext(): Any?
}

object ContextUtils {
    /** The context as a scope's context (it is one here). */
    @JvmStatic fun wrapContext(context: Any?): Any? = context
}

class TextInputState(@JvmField val value: Any?)

fun interface TextInputOwner {
    fun currentState(): TextInputState
}

class InputViewHolder(@JvmField val view: View)

interface ProgressSource {
    val fraction: Float
}

object GeometryUtils {
    @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float) = start + (stop - start) * fraction

    /** The stand-in measures through Android views; nothing to invalidate. */
    @JvmStatic fun invalidateMeasurement(node: Any?) {}
}

fun interface EntrySaver {
    fun save(scope: Any?, value: Any?): Any?
}

class SaveableEntry(@JvmField val saver: EntrySaver, @JvmField val value: Any?)

fun interface StateSaver {
    fun performSave(bundle: Bundle)
}

/**
 * Every value is stored as a string, unlike androidx core's bundleOf, which stores each value
 * under its own type, so an Int stays an int.
 */
object BundleUtils {
    /** A bundle of the pairs' string keys and values (as strings where not a bundle value). */
    @JvmStatic fun bundleOf(pairs: Array<kotlin.Pair<*, *>>): Bundle = Bundle().apply { for (p in pairs) putString(p.first.toString(), p.second?.toString()) }
}

class EffectConfig(@JvmField val leftEdge: Any?, @JvmField val topEdge: Any?, @JvmField val rightEdge: Any?, @JvmField val bottomEdge: Any?)

class EdgeEffectSet(@JvmField val left: Any?, @JvmField val top: Any?, @JvmField val right: Any?, @JvmField val bottom: Any?)

class EffectNode {
    @JvmField var config: EffectConfig? = null
    @JvmField var effect: EdgeEffectSet? = null
}

object LocalKeys {
    @JvmField val EFFECT_CONFIG = CompositionLocal(null)
}

class PositionedContent(@JvmField val position: ObservableState, @JvmField val source: ValueSourceImpl)

interface PendingResult {
    fun getState(): Any?
    fun complete(value: Any?)
}

class IncompleteState

enum class DismissResult { Dismissed, ActionPerformed }

class MessageHandle(@JvmField val continuation: PendingResult)

class ObjectVector(@JvmField val content: Array<Any?>, @JvmField val size: Int)

class HashedSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray) {
    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY_GROUP)
    }

    companion object {
        /** A metadata word with every slot empty (0x80 per byte). */
        const val EMPTY_GROUP = -9187201950435737472L
    }
}

/** Delivers the invalidated scopes of its maps to their callbacks. */
abstract class ObserverRegistry {
    @JvmField val lock = Any()
    @JvmField var sending = false
    @JvmField var scopeMaps = ObjectVector(arrayOfNulls(0), 0)

    /** Whether more changes came in while delivering. */
    abstract fun drainChanges(): Boolean
}

/** A layout node caching its last measure result. */
open class CachedLayoutNode {
    @JvmField var cachedResult: Any? = null
}

open class AttachableElement {
    @JvmField var isAttached = false
}

class AttachableElementImpl : AttachableElement()

object NodeSemantics {
    /** An attached element's semantics: the element itself stands for them. */
    @JvmStatic fun collect(element: Any?): Any? = element
}

/** No semantics (INSTANCE is the object itself). */
object EmptyResult

/** The value a callback gets where it wants none (INSTANCE is the object itself). */
object EmptyValue
