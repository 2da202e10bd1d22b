/*
 * Listens for invalidations of a work item. For each one it builds a DeferredTask of kind 2 from
 * the stored work list, the invalidated id, the scheduler and the WorkDatabase, then hands the
 * task to the executor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkNotifier implements InvalidationListener {

    public final Executor executor;
    public final List works;
    public final LocationManager scheduler;
    public final WorkDatabase database;

    /**
     * TaskExecutor is stored in an Executor field, so the DeferredTask is submitted through its
     * execute method.
     */
    public WorkNotifier(TaskExecutor executor, List works, LocationManager scheduler, WorkDatabase database) {
        this.executor = executor;
        this.works = works;
        this.scheduler = scheduler;
        this.database = database;
    }

    @Override
    public final void onInvalidated(WorkId id, boolean needsReschedule) {
        DeferredTask task = new DeferredTask(this.works, id, this.scheduler, this.database, (byte) 2);
        this.executor.execute(task);
    }
}
