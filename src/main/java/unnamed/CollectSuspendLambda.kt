/*
 * A three-argument suspend step: it maps an input through block and emits the mapped value to a
 * SuspendProducer, and it can suspend at either call.
 */
package unnamed

/**
 * Calls block on the input, then emits its result to the collector. State 0 means not started, 1
 * means resumed after block, and 2 means resumed after emit.
 */
class CollectSuspendLambda(val block: ComposableContent, completion: Continuation<Any?>?) : ContinuationBase(3, completion), TernaryFunction {
    var state: Byte = 0
    var collector: SuspendProducer? = null
    var input: Any? = null

    /**
     * Each call builds a new instance so collector and input belong to that invocation; the
     * receiving instance only supplies block.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val producer = p0 as SuspendProducer
        val continuation = p2 as Continuation<Any?>?
        val new = CollectSuspendLambda(block, continuation)
        new.collector = producer
        new.input = p1
        return new.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val collector: SuspendProducer?
        val respond: Any?
        when (state.toInt()) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                collector = this.collector
                val it = input
                this.collector = collector
                state = 1
                respond = block.invoke(it, this)
                if (respond === suspended) {
                    return suspended
                }
            }

            1 -> {
                collector = this.collector
                CoroutineUtils.throwOnFailure(result)
                respond = result
            }

            2 -> {
                CoroutineUtils.throwOnFailure(result)
                return Unit
            }

            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The collector is cleared and the state moved to 2 before emit, so a resume after
        // emitting finishes with Unit and does not emit again.
        this.collector = null
        state = 2
        // The collector is non-null here because invoke sets it from a non-null cast before
        // invokeSuspend runs.
        if (collector!!.emit(respond, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
