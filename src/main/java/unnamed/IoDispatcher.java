/*
 * Shared coroutine dispatcher that hands every block to the default worker scheduler's pool. The
 * yield variant differs only in the third flag it passes.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        DefaultWorkerScheduler.INSTANCE.workerPool.dispatch(block, true, false);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable block) {
        DefaultWorkerScheduler.INSTANCE.workerPool.dispatch(block, true, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        DispatchChecks.checkParallelism(parallelism);
        // Limits at or above the maximum pool size return this dispatcher unchanged, and smaller
        // ones are handled by the superclass.
        if (parallelism >= SchedulerLimits.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
