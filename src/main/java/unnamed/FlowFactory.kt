/*
 * Keeps shared codec and tick-counter instances, wraps its arguments into an AlignElement for
 * createFlow, and for awaitDuration runs a ClassifyTextCoroutine at default priority, then packs
 * the tick at the counted value.
 */
package unnamed

object FlowFactory {
    val intCodec = RecordFactory(11)
    val tickCounter = TickCounter()
    val byteCodec = ByteCodec(1)
    val tickCounterHolder = TickCounterHolder()

    fun createFlow(
        source: FlowSource?,
        config: FlowConfig?,
        flag1: Boolean,
        flag2: Boolean,
        channel: EventSink?
    ): FlowElement = AlignElement(source, config, flag1, flag2, channel)

    @JvmStatic suspend fun awaitDuration(scope: TickSource, durationMillis: Long): PackedResult {
        val counter = AtomicTickCounter()
        scope.runWithPriority(RunPriority.Default, ClassifyTextCoroutine(scope, durationMillis, counter, null))
        return PackedResult(scope.tickAt(counter.value))
    }
}
