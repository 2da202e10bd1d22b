/*
 * A no-argument callback that passes the job list held since construction, together with the app
 * context, to JobActions.runAll.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

/**
 * "Sync all": queues every job that is on, in list order.
 */
public final class SyncProducer implements Producer {
    public final List jobs;
    public final AppContext appContext;

    public SyncProducer(List jobs, AppContext appContext) {
        this.jobs = jobs;
        this.appContext = appContext;
    }

    @Override
    public final Object invoke() {
        JobActions.runAll(appContext, jobs);
        return Unit.INSTANCE;
    }
}
