/*
 * Runs JobLoop as a resumable coroutine body over a DensityScope receiver. invoke builds a fresh
 * runner with the same jobs, scope, debouncer and sink plus the caller's completion, then starts
 * it. The first invokeSuspend enters the loop; a later resume only rethrows a failed result.
 */
package unnamed

class SuspendJobRunner(
    val jobs: JobSource,
    val scope: JobScope,
    val block: SuspendDebouncer,
    val sink: JobSink,
    continuation: CallContinuation,
) : iAsyncCallback(2, continuation), TwoArgFunction {
    // Set once the job loop has been entered.
    var started: Boolean = false
    var receiver: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val target = value as DensityScope
        return (create(completion as CallContinuation, target) as SuspendJobRunner).invokeSuspend(Unit)
    }

    /**
     * Each new instance starts with started false, so every invoke enters the loop anew.
     */
    override fun create(completion: CallContinuation, receiver: Any?): CallContinuation {
        val r = SuspendJobRunner(this.jobs, this.scope, this.block, this.sink, completion)
        r.receiver = receiver
        return r
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        if (started) {
            if (!started) {
                ErrorLog.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            val thisReceiver = this.receiver as DensityScope
            this.started = true
            // This runner is passed as JobLoop's continuation; a suspended outcome goes straight
            // back to the caller.
            val outcome = JobLoop.run(thisReceiver, this.jobs, this.scope, this.block, this.sink, this)
            val coroutineSuspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
