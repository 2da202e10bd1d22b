/*
 * Opens one of the Syncs screen's dialogs for a job by storing the job in that dialog's shared
 * MutableValue.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.SyncJob;

/**
 * Hands the job to one of the Syncs screen's dialogs by putting it in that dialog's state: kind 0
 * asks to delete the job, kind 1 to turn it off or on (see {@link SyncsScreen}).
 */
public final class JobHolderAction implements NoArgFunction {
    public final SyncJob job;
    public final MutableValue holder;
    public final byte kind;

    public JobHolderAction(SyncJob job, MutableValue holder, byte kind) {
        this.job = job;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Setting the holder is the only effect; whichever dialog reads this holder takes the job
        // from there.
        holder.setValue(job);
        return Unit.INSTANCE;
    }
}
