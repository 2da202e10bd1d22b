/*
 * Passes a job, or a copy of it made by JobActions.copyOf, to a Transform callback.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.SyncJob;

/**
 * Hands the job to the Syncs screen's job callback, which opens it in the editor. Built with the
 * callback first it opens the job itself ("Edit"); built with the job first it opens a copy of the
 * job as a new job ("Duplicate").
 */
public final class JobTransformAction implements NoArgFunction {
    public final Transform onJob;
    public final SyncJob job;
    public final boolean copy;

    /**
     * Callback first: copy is false, and the job is passed on as it is.
     */
    public JobTransformAction(Transform onJob, SyncJob job) {
        this.onJob = onJob;
        this.job = job;
        this.copy = false;
    }

    /**
     * Job first: copy is true. Only the order of the arguments tells the two constructors apart.
     */
    public JobTransformAction(SyncJob job, Transform onJob) {
        this.onJob = onJob;
        this.job = job;
        this.copy = true;
    }

    @Override
    public final Object invoke() {
        onJob.invoke(copy ? JobActions.copyOf(job) : job);
        return Unit.INSTANCE;
    }
}
