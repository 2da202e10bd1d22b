/*
 * Runs one job card action for a job, by its id, through the app context: the coordinator cancels
 * the job, or navigation opens its history.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.SyncJob;

/**
 * A job card action through the app graph: kind 0 stops the job's run or takes it out of the queue
 * ("Stop", "Remove from queue"), kind 1 opens the History with the job's runs ("History").
 */
public final class JobContextAction implements NoArgFunction {
    public final AppContext appContext;
    public final SyncJob job;
    public final byte kind;

    public JobContextAction(AppContext appContext, SyncJob job, byte kind) {
        this.appContext = appContext;
        this.job = job;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 cancels; every other kind value opens the history.
        if (kind == 0) {
            appContext.coordinator.cancelJob(job.getId());
        } else {
            appContext.navigation.openHistory(job.getId());
        }
        return Unit.INSTANCE;
    }
}
