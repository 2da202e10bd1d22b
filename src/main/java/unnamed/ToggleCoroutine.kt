/*
 * A resumable suspend step with two behaviours chosen by mode. Mode 0 moves a FloatTarget to 1
 * when enabled and to 0 otherwise, then calls the producer callback. Mode 1 takes the pending
 * press from a mutable value and sends a release event when enabled, or a cancel event otherwise,
 * then clears the press. The started flag records that the suspending call was issued, so a resume
 * goes straight to the finishing step.
 */
package unnamed

class ToggleCoroutine private constructor(
    val mode: Byte,
    var owner: Any?,
    val enabled: Boolean,
    val state: Any?,
    val callback: Any?,
    completion: Completion?
) : ContinuationBase(2, completion), SuspendWork {

    constructor(
        owner: FloatTarget?,
        enabled: Boolean,
        state: StateHolder?,
        callback: Producer?,
        completion: Completion?
    ) : this(0, owner, enabled, state, callback, completion)

    constructor(
        pressState: MutableValue<PressEvent?>,
        enabled: Boolean,
        sink: EventSink?,
        completion: Completion?
    ) : this(1, null, enabled, pressState, sink, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Completion?, scope as TaskScope) as ToggleCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Completion?, value: Any?): Completion {
        // Rebuilds through the public constructor that matches the mode, so the copy keeps the
        // same behaviour. In mode 1, owner starts as null because that constructor passes null.
        return when (mode) {
            0.toByte() -> ToggleCoroutine(
                owner as FloatTarget?, enabled, state as StateHolder?, callback as Producer?, completion
            )
            else -> ToggleCoroutine(state as MutableValue<PressEvent?>, enabled, callback as EventSink?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            0.toByte() -> {
                if (started) {
                    DelayHelper.checkResult(result)
                } else {
                    DelayHelper.checkResult(result)
                    val owner = this.owner as FloatTarget?
                    val value: Float = if (enabled) 1.0f else 0.0f
                    started = true
                    if (FloatTarget.moveTo(owner, value, state as StateHolder?, this) == SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                (callback as Producer).produce()
                Unit
            }
            else -> {
                var pressState = state as MutableValue<PressEvent?>
                if (started) {
                    // On resume the press value is read back from owner, where it was stored just
                    // before the send.
                    pressState = owner as MutableValue<PressEvent?>
                    DelayHelper.checkResult(result)
                } else {
                    DelayHelper.checkResult(result)
                    // With no pending press, nothing is sent and the value stays null.
                    val value = pressState.value ?: return Unit
                    val sink = callback as EventSink?
                    val event: InteractionEvent = if (enabled) ReleaseEvent(value) else CancelEvent(value)
                    // Without a sink no event is sent, but the press is still cleared.
                    if (sink != null) {
                        owner = pressState
                        started = true
                        if (sink.send(event, this) == SuspendState.COROUTINE_SUSPENDED) {
                            return SuspendState.COROUTINE_SUSPENDED
                        }
                    }
                }
                pressState.value = null
                Unit
            }
        }
    }

    var started = false
}
