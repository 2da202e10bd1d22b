package unnamed

import android.content.Context
import android.os.Build

suspend fun startWorkCoroutine(runner: WorkRunner, worker: BackgroundWorker, foregroundUpdater: ForegroundUpdater): Any? {
    val spec = runner.spec
    // on older systems the foreground work has to be set up on the executor first
    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
        val appContext: Context = runner.appContext
        val executor = runner.config.executor as WorkExecutor
        ContextSwitch.runIn(
            ExecutorDispatchers.from(executor),
            ForegroundTask(worker, spec, foregroundUpdater, appContext, null, 8),
        )
    }
    WorkLogger.get().debug(WorkerSupport.TAG, "Starting work for " + spec.workerName)
    val pending = worker.startWork()
    return WorkerSupport.awaitResult(pending, worker)
}

suspend fun forwardToScope(scope: ChannelScope, context: TaskContext, flow: ValueFlow) {
    // With the empty context the flow is collected in the caller's own context, with no switch.
    if (context == EmptyContext.INSTANCE) {
        flow.collect(ScopeCollector(scope, 0))
    } else {
        ContextSwitch.runIn(context, SuspendBlock(flow, scope, null, 26))
    }
}

suspend fun joinThenRun(scope: TaskScope, job: BackgroundJob, block: suspend (TaskScope) -> Any?) {
    // block starts only once job has completed.
    job.join()
    block(scope)
}

/**
 * afterRun runs exactly once, whether handle returns or throws, and also when beforeRun throws;
 * the error is then rethrown.
 */
suspend fun runWithHooks(request: ActionRequest, handler: ActionHandler) {
    try {
        request.beforeRun?.invoke()
        handler.handle(request)
    } catch (e: Throwable) {
        request.afterRun?.invoke()
        throw e
    }
    request.afterRun?.invoke()
}
