/*
 * A sequence generator that walks a linked chain of slots in a SlotStore, yielding each slot's
 * value and pointing the given Cursor at that slot. The walk starts at entries.head, and each
 * links entry holds the next index in bits 31 to 61. Between yields the walk keeps its position
 * and references in fields, so each resume continues from the saved next index.
 */
package unnamed

class SlotDispatchCoroutine(
    val owner: SlotStore,
    val sink: Cursor,
    completion: Continuation<Any?>?,
) : IteratorBase(2, completion), ComposableContent {

    var cursor: Cursor? = null
    var store: SlotStore? = null
    var offsets: LongArray? = null
    var index: Int = 0
    var started: Boolean = false
    var receiver: Any? = null

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as SequenceScope
        return (create(p1 as Continuation<Any?>?, scope) as SlotDispatchCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = SlotDispatchCoroutine(owner, sink, completion)
        coroutine.receiver = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val receiver: SequenceScope
        val tree: SlotStore
        val offsets: LongArray
        val limit: Int
        val cursor: Cursor

        if (started) {
            if (!started) {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the saved next index becomes the current slot, and the links array, store
            // and scope captured on the first step are reused.
            limit = this.index
            offsets = this.offsets!!
            tree = this.store!!
            cursor = this.cursor!!
            receiver = this.receiver as SequenceScope
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            receiver = this.receiver as SequenceScope
            tree = owner
            val entries = tree.entries
            // links and head are read once at the start; later steps use the captured links array
            // but reread values from the store.
            offsets = entries.links
            limit = entries.head
            cursor = sink
        }

        // Int.MAX_VALUE ends the chain of slots
        if (limit == Int.MAX_VALUE) return Unit

        // A link of 5L shl 31 gives a next slot of 5.
        val next = (offsets[limit] shr 31 and 0x7fffffffL).toInt()
        // The shared cursor is moved before yielding, so the consumer sees it on the yielded slot.
        cursor.index = limit
        val someValue = tree.entries.values[limit]

        this.receiver = receiver
        this.cursor = cursor
        this.store = tree
        this.offsets = offsets
        this.index = next
        this.started = true

        // Each step suspends after yielding; the walk ends only when the index reaches
        // Int.MAX_VALUE.
        receiver.yieldValue(someValue, this)
        return SuspendState.COROUTINE_SUSPENDED
    }
}
