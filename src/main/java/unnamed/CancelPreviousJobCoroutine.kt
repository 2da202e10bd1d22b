package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job LocationCoroutine variant 0 launches (kind 2): it cancels the [previous] job taken out of
 * [holder] and waits until that job has finished.
 */
class CancelPreviousJobCoroutine(
    private val previous: Job?,
    private val holder: JobHolder,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val kind: Byte,
) : Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { previous?.cancelAndJoin(); Unit }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
