/*
 * Holds the arguments of one JobEditorForm call and, when invoked with a composer, calls
 * JobEditorForm again with those same arguments and adjusted change flags.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.SyncJob;

public final class SyncJobRowLambda implements ComposableContent {
    public final Producer action;
    public final int changedFlags;
    public final AppContext appContext;
    public final SyncJob job;
    public final boolean enabled;

    public SyncJobRowLambda(AppContext appContext, SyncJob syncJob, boolean z, Producer producer, int i) {
        this.appContext = appContext;
        this.job = syncJob;
        this.enabled = z;
        this.action = producer;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();

        // The integer argument is only null-checked, and the stored flags are used instead. ORing
        // in bit 0 before updateChangedFlags makes sure the flags passed on always have bit 0 set.
        int flags = ComposerFlags.updateChangedFlags(this.changedFlags | 1);

        JobEditorUtils.JobEditorForm(this.appContext, this.job, this.enabled, this.action, it, flags);
        return Unit.INSTANCE;
    }
}
