/*
 * A resumable suspend step that waits for the press delay, sends a press event through the channel
 * and then records it on the target. Mode 0 writes primaryPress and any other mode writes
 * secondaryPress. The step byte keeps the progress across suspensions.
 */
package unnamed

class WriteStateCoroutine(
    val channel: EventSink,
    val value: PressEvent,
    val target: PressHolder,
    completion: Completion?,
    val mode: Byte
) : ContinuationBase(2, completion), SuspendWork {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Completion?, scope as TaskScope) as WriteStateCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Completion?, value: Any?): Completion {
        return WriteStateCoroutine(channel, this.value, target, completion, mode)
    }

    // Step 0 waits for the press delay, step 1 sends the press, step 2 stores it.
    override fun invokeSuspend(result: Any?): Any? {
        val state = step
        DelayHelper.checkResult(result)
        if (state.toInt() == 0) {
            step = 1
            if (DelayHelper.delay(PressTimings.pressDelay, this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        // state holds the step at entry. A resume after the delay arrives with 1 and falls through
        // to the send. A value of 2 means the send has already completed, so only the store runs.
        if (state.toInt() != 2) {
            step = 2
            if (channel.send(value, this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        when (mode) {
            0.toByte() -> target.primaryPress = value
            else -> target.secondaryPress = value
        }
        return Unit
    }

    var step: Byte = 0
}
