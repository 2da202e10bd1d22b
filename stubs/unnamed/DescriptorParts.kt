// Stand-in for kotlinx.serialization's descriptor kinds and kotlin.collections' indexing iterators
// as StructDescriptor (a ClassSerialDescriptor copy) names them; called members only.
package unnamed

/** A descriptor's kind. */
interface DescriptorKind {
    companion object {
        /** The animation duration scale a coroutine context gives (MotionDurationScale; 1 without one, as here). */
        @JvmStatic
        fun durationScale(context: Any?): Float = 1f
    }
}

/** The structure kind a StructDescriptor has. */
open class KindSupport : DescriptorKind

/** A value with its position. */
class IndexedValue(@JvmField val index: Int, @JvmField val value: Any?)

/** Numbers the values of source from 0. */
class IndexingIterator(@JvmField val source: Iterator<Any?>) : Iterator<Any?> {
    private var index = 0
    override fun hasNext() = source.hasNext()
    override fun next(): Any? = IndexedValue(index++, source.next())
}

/** The values of the iterator factory makes, numbered. */
class IndexingIterable(@JvmField val factory: Function0<Any?>, @JvmField val kind: Byte) : Iterable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = IndexingIterator(factory.invoke() as Iterator<Any?>)
}

object EmptyLists {
    @JvmField val INSTANCE: List<Any?> = emptyList()
}
