/*
 * Merges several upstream flows: each is collected in its own launched task that sends indexed
 * values into a shared channel, and the receiving loop keeps the latest value per index, passing a
 * copy of all slots to the combiner once every upstream has delivered at least once.
 */
package unnamed

import kotlin.collections.IndexedValue

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ChannelMergeFlow(
    private val flows: Array<out UpstreamFlow>,
    private val selectorFunction: ArrayFactory,
    private val selectionMethod: FlowCombiner,
    private val collector: SuspendFlowCollector
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        val scope = p1 as CoroutineScope
        val size: Int = flows.size
        if (size == 0) return Unit

        val slots = arrayOfNulls<Any>(size)
        // NO_VALUE marks a slot that has received nothing yet, so a real null value still counts
        // as delivered.
        slots.fill(NO_VALUE, 0, size)
        val channel = Channel<IndexedValue<Any?>>(size)
        val active = AtomicInteger(size)

        for (i in 0 until size) {
            scope.launch(block = ManagedCollectorTask(flows, i, active, channel, null))
        }

        val marks = ByteArray(size)
        var mark: Byte = 0
        // pending counts slots still at NO_VALUE; with three flows it drops 3→2→1→0 as each index
        // delivers its first value, and only then does combining start.
        var pending = size

        while (true) {
            // A slot updated twice within one round ends the batch for that round
            mark++
            var snapshot = channel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = snapshot.index
                val prior = slots[index]
                slots[index] = snapshot.value
                if (prior === NO_VALUE) pending--
                if (marks[index] == mark) break
                marks[index] = mark
                // tryReceive takes already buffered values without suspending, so a burst of
                // updates leads to one combine call.
                snapshot = channel.tryReceive().getOrNull() ?: break
            }

            if (pending == 0) {
                val args = arrayOfNulls<FlowValue>((selectorFunction.source as Array<UpstreamFlow>).size)
                @Suppress("UNCHECKED_CAST")
                slots.copyInto(args as Array<Any?>)
                selectionMethod.combine(collector, args)
            }
        }

        return Unit
    }
}
