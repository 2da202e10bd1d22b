package unnamed

import kotlin.coroutines.coroutineContext

// Collects one of several flow variants, chosen by the type tag
class FlowBuilder(
    // This holds the specific tools or upstream flow needed for the chosen type
    private val payload: Any?,

    private val type: Byte

) : UpstreamFlow {
    public override suspend fun collect(collector: SuspendFlowCollector) {
        // Depending on what capability we need, we build different wrappers around the collector
        when (type.toInt()) {
            // Tags 0 to 3 each expect a different payload type; a mismatched payload fails the
            // cast.
            0 -> (payload as UpstreamFlow).collect(FlowBuilderCollector(collector, 2))
            1 -> runInFlowScope(ScopedCollect(payload as ScopedSource, collector, null, 7))
            2 -> {
                // A new guard is created for every collect call, so separate collections do not
                // share it.
                val guard = Box()
                (payload as UpstreamFlow).collect(SuspendDispatch(guard, collector, 0))
            }
            3 -> {
                val wContext2 = ContextCollector(collector, coroutineContext)
                try {
                    (payload as SuspendWork).invoke(wContext2)
                } finally {
                    // Released even when the invocation throws or is cancelled.
                    wContext2.release()
                }
            }

            else -> {
                // Any tag above 3 is read as an array of producers to merge.
                val flows = payload as Array<UpstreamFlow>
                runInFlowScope(
                    ChannelMergeFlow(
                        flows, ArrayFactory(flows, 19), FlowCombiner(3, null),
                        collector
                    )
                )
            }

        }
    }
}
