package unnamed

import kotlin.coroutines.coroutineContext

suspend fun debounceCoroutine(
    scope: TaskScope,
    downstream: ValueCollector,
    timeoutProducer: TimeoutSelector,
    inputFlow: UpstreamFlow,
) {
    // producer coroutine that pushes the upstream values into a rendezvous channel
    val producerBlock = SuspendBlock(inputFlow, null, 13)
    val channel = ChannelFactory.create(0, 4, OverflowPolicy.SUSPEND)
    val combined = CoroutineHelpers.combineContexts(scope.scopeContext, EmptyContext.INSTANCE, true)
    val defaultDispatcher = DispatcherHolder.DEFAULT
    val producerContext =
        if (combined !== defaultDispatcher && combined.get(ContextKeys.INTERCEPTOR) == null) {
            combined.plus(defaultDispatcher)
        } else {
            combined
        }
    val producer = ProducerTask(producerContext, channel)
    producer.start(StartMode.DEFAULT, producer, producerBlock)
    val values: ReceiveSource = producer
    val oldValue = ValueHolder()

    while (true) {
        val currentValue = oldValue.value
        // DONE means the upstream has finished, so debouncing ends.
        if (currentValue === FlowMarkers.DONE) return
        var timeout = 0L
        if (currentValue != null) {
            // NULL stands for an upstream null, because a null in the holder means no value is
            // pending.
            val v = if (currentValue === FlowMarkers.NULL) null else currentValue
            timeout = (timeoutProducer.invoke(v) as Number).toLong()
            // A negative timeout fails instead of waiting.
            if (timeout < 0L) {
                ArgumentErrors.fail("Debounce timeout should not be negative")
                return
            }
            // A zero timeout emits right away and clears the pending value, so no timeout clause
            // is registered below.
            if (timeout == 0L) {
                var value = oldValue.value
                if (value === FlowMarkers.NULL) value = null
                downstream.emit(value)
                oldValue.value = null
            }
        }

        // wait for either the timeout of the pending value or the next upstream value
        val selector = Selector(coroutineContext)
        // The timeout clause is registered only while a value is still pending; otherwise only the
        // next upstream value is awaited.
        if (oldValue.value != null) {
            selector.register(
                ClauseRegistration(
                    selector,
                    TimeoutClause(timeout),
                    TimeoutRegistration.INSTANCE,
                    TimeoutResult.INSTANCE,
                    CoroutineHelpers.CLAUSE_PARAM,
                    TimeoutEmitter(downstream, oldValue, null, 2),
                    null,
                ),
                false,
            )
        }
        val receive = values.receiveClause()
        selector.register(
            ClauseRegistration(
                selector,
                receive.owner,
                ReceiveRegistration.INSTANCE,
                ReceiveResult.INSTANCE,
                null,
                ReceiveHandler(oldValue, downstream, null, 7),
                receive.cancellationHandler,
            ),
            false,
        )
        if (UnsafeHolder.UNSAFE.getObjectVolatile(selector, Selector.STATE_OFFSET) is ClauseRegistration) {
            selector.awaitClause()
        } else {
            selector.completeSelect()
        }
    }
}
