/*
 * Runs one page load as a restartable coroutine body. The first run reads the request's state,
 * marks itself started and calls PageCollector.loadPage, passing on the suspend marker if that
 * call suspends. A resumed run only rethrows a failed result and finishes.
 */
package unnamed

class LoadPageContinuation(
    @JvmField val collector: PageCollector,
    @JvmField val pageNumber: Int,
    @JvmField val request: PageRequest,
    continuation: ResumeHandle?
) : ContinuationLambda(2, continuation), TwoArgFunction {
    @JvmField
    var started: Boolean = false

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val taskScope = scope as TaskScope
        return (create(continuation as ResumeHandle, taskScope) as LoadPageContinuation).invokeSuspend(Done.INSTANCE)
    }

    override fun create(continuation: ResumeHandle?, value: Any?): ResumeHandle {
        return LoadPageContinuation(collector, pageNumber, request, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultChecks.throwIfFailure(result)
        } else {
            ResultChecks.throwIfFailure(result)
            val state: PageState = request.state
            // started is set before the call, so resuming after suspension skips loading the page
            // again.
            started = true
            val outcome = PageCollector.loadPage(collector, pageNumber, state, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Done.INSTANCE
    }
}
