/*
 * Holds a run request for one sync job. Invoking it calls UiHelpers.runJob with the captured app
 * context, callback, scope and job, passing false when mode is 0 and true for any other mode.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.melromex.model.SyncJob;

public final class SyncJobRunAction implements NoArgFunction {
    public final byte mode;
    public final SyncJob job;
    public final AppContext appContext;
    public final Transform callback;
    public final ObservableState scope;

    /**
     * Mode is the last constructor parameter but the first field.
     */
    public SyncJobRunAction(SyncJob syncJob, AppContext appContext, Transform transform, ObservableState coroutineScope, byte mode) {
        this.mode = mode;
        this.job = syncJob;
        this.appContext = appContext;
        this.callback = transform;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SyncJob syncJob = this.job;
        ObservableState coroutineScope = this.scope;
        Transform transform = this.callback;
        AppContext appContext = this.appContext;
        switch (mode) {
            case 0:
                UiHelpers.runJob(appContext, transform, coroutineScope, syncJob, false);
                return unit;
            // Any mode value other than 0, for example 1 or 5, takes this branch.
            default:
                UiHelpers.runJob(appContext, transform, coroutineScope, syncJob, true);
                return unit;
        }
    }
}
