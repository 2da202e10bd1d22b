/*
 * Compose item body for a list of sync jobs. For the given index it looks up the job and its
 * status, working out a default status when none is stored. It works out from the shared sync
 * state whether the job is active or queued, and reads the clock. It then builds or reuses eight
 * remembered callbacks and passes everything to JobCards.jobCard. When the composer allows
 * skipping, it leaves the group as it was.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.JobStatus;
import app.melromex.model.StatusFile;
import app.melromex.model.SyncJob;

import java.util.List;

public final class SyncJobItem implements QuadFunction {
    public final List jobs;
    public final AppContext appContext;
    public final ItemTransform onJobAction;
    public final ObservableState syncState;
    public final ObservableState statusState;
    public final LongState clock;
    public final MutableValue primaryDialogState;
    public final MutableValue secondaryDialogState;

    public SyncJobItem(List list, AppContext appContext, ItemTransform onJobAction, ObservableState syncState, ObservableState statusState, LongState clock, MutableValue primaryDialogState, MutableValue secondaryDialogState) {
        this.jobs = list;
        this.appContext = appContext;
        this.onJobAction = onJobAction;
        this.syncState = syncState;
        this.statusState = statusState;
        this.clock = clock;
        this.primaryDialogState = primaryDialogState;
        this.secondaryDialogState = secondaryDialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope item = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flg = ((Number) obj4).intValue();
        // When the caller gives no change information for the item (bits 6 clear), it is checked
        // here: 4 means changed, 2 means unchanged.
        if ((flg & 6) == 0) {
            flg |= ((ComposerImpl) composer).changed(item) ? 4 : 2;
        }

        // The index gets the same treatment in bits 48: 32 means changed, 16 means unchanged.
        if ((flg & 48) == 0) {
            flg |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
        }

        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Skipping is possible only when flg masked with 147 equals 146. For example, flags 0 with
        // both inputs unchanged become 2 | 16 = 18, and 18 & 147 = 18 is not 146, so the body
        // runs.
        if (composerImpl.shouldExecute(flg & 1, (flg & 147) != 146)) {
            // The index must be a valid position in jobs.
            SyncJob job = (SyncJob) jobs.get(index);
            // This group is closed by endGroup after the card. The start and end must stay paired.
            composerImpl.startReplaceGroup(-1783863804);
            StatusFile statusFile = ((StatusFile) statusState.getValue());
            JobStatus status = statusFile.getJobs().get(job.getId());
            // A job with no stored status gets a zero-filled JobStatus under its id, so the card
            // always receives a status.
            if (status == null) {
                status = new JobStatus(job.getId(), 0L, 0L, null, "");
            }
            ActiveRun activeRun = ((SyncState) syncState.getValue()).activeRun;
            // The job is active only when the current run's job id equals this job's id.
            boolean isActive = activeRun != null && Checks.areEqual(activeRun.jobId, job.getId());
            // A job that is both queued and running counts only as active, not as queued.
            boolean isQueued = ((SyncState) syncState.getValue()).queuedJobIds.contains(job.getId()) && !Checks.areEqual(activeRun != null ? activeRun.jobId : null, job.getId());
            long now = clock.getLongValue();

            // Each callback is kept in the composition and rebuilt only when its inputs change.
            boolean runChanged = composerImpl.changedInstance(appContext) | composerImpl.changed(onJobAction) | composerImpl.changed(syncState) | composerImpl.changedInstance(job);
            // rememberedValue reads the composition's slots in order. The eight remember blocks
            // must therefore keep their order and count, or each would read another's cached
            // callback.
            Object runCached = composerImpl.rememberedValue();
            SentinelValue empty = ComposerDefaults.EMPTY;
            // The checks are joined with | rather than ||, so every changed call still runs. A
            // cached callback is rebuilt when any of its inputs changed, or when the slot is still
            // EMPTY on first composition.
            if (runChanged || runCached == empty) {
                runCached = new SyncJobRunAction(job, appContext, onJobAction, syncState, (byte) 0);
                composerImpl.updateRememberedValue(runCached);
            }
            NoArgFunction runAction = (NoArgFunction) runCached;

            // The same inputs as the block above, but the run action is built with variant tag 1
            // instead of 0.
            boolean forceRunChanged = composerImpl.changedInstance(appContext) | composerImpl.changed(onJobAction) | composerImpl.changed(syncState) | composerImpl.changedInstance(job);
            Object forceRunCached = composerImpl.rememberedValue();
            if (forceRunChanged || forceRunCached == empty) {
                forceRunCached = new SyncJobRunAction(job, appContext, onJobAction, syncState, (byte) 1);
                composerImpl.updateRememberedValue(forceRunCached);
            }
            NoArgFunction forceRunAction = (NoArgFunction) forceRunCached;

            // This action depends only on the job and the primary dialog holder. The holder is not
            // among the change keys.
            boolean pauseChanged = composerImpl.changedInstance(job);
            Object pauseCached = composerImpl.rememberedValue();
            if (pauseChanged || pauseCached == empty) {
                pauseCached = new JobHolderAction(job, primaryDialogState, (byte) 0);
                composerImpl.updateRememberedValue(pauseCached);
            }
            NoArgFunction pauseAction = (NoArgFunction) pauseCached;

            // Built as onJobAction then job. The block below builds the same class with the
            // arguments the other way round.
            boolean discardChanged = composerImpl.changed(onJobAction) | composerImpl.changedInstance(job);
            Object discardCached = composerImpl.rememberedValue();
            if (discardChanged || discardCached == empty) {
                discardCached = new JobTransformAction(onJobAction, job);
                composerImpl.updateRememberedValue(discardCached);
            }
            NoArgFunction discardAction = (NoArgFunction) discardCached;

            boolean viewRecentChanged = composerImpl.changedInstance(job) | composerImpl.changed(onJobAction);
            Object viewRecentCached = composerImpl.rememberedValue();
            if (viewRecentChanged || viewRecentCached == empty) {
                viewRecentCached = new JobTransformAction(job, onJobAction);
                composerImpl.updateRememberedValue(viewRecentCached);
            }
            NoArgFunction viewRecentAction = (NoArgFunction) viewRecentCached;

            // Depends on the app context and the job, with variant tag 0. The log block below uses
            // tag 1.
            boolean showIssuesChanged = composerImpl.changedInstance(appContext) | composerImpl.changedInstance(job);
            Object showIssuesCached = composerImpl.rememberedValue();
            if (showIssuesChanged || showIssuesCached == empty) {
                showIssuesCached = new JobContextAction(appContext, job, (byte) 0);
                composerImpl.updateRememberedValue(showIssuesCached);
            }
            NoArgFunction showIssuesAction = (NoArgFunction) showIssuesCached;

            // Uses the secondary dialog holder with variant tag 1. Like the other holder action,
            // only the job is checked for changes.
            boolean resumeChanged = composerImpl.changedInstance(job);
            Object resumeCached = composerImpl.rememberedValue();
            if (resumeChanged || resumeCached == empty) {
                resumeCached = new JobHolderAction(job, secondaryDialogState, (byte) 1);
                composerImpl.updateRememberedValue(resumeCached);
            }
            NoArgFunction resumeAction = (NoArgFunction) resumeCached;

            boolean logChanged = composerImpl.changedInstance(appContext) | composerImpl.changedInstance(job);
            Object logCached = composerImpl.rememberedValue();
            if (logChanged || logCached == empty) {
                logCached = new JobContextAction(appContext, job, (byte) 1);
                composerImpl.updateRememberedValue(logCached);
            }
            NoArgFunction logAction = (NoArgFunction) logCached;

            // A queued or idle job gets a null run, so only the active job receives activeRun. The
            // card's height is limited to at most 900.
            JobCards.jobCard(appContext, job, status, statusFile.getFolders(), isActive ? activeRun : null, isQueued, now, runAction, forceRunAction, pauseAction, discardAction, viewRecentAction, showIssuesAction, resumeAction, logAction, SizeModifiers.heightIn(ModifierCompanion.INSTANCE, 0.0F, 900.0F, 1), composerImpl, SyncJob.$stable << 3 | 8 | JobStatus.$stable << 6);
            composerImpl.endGroup(false);
        } else {
            // When skipping, the content from the previous composition stays as it is.
            composerImpl.skipToGroupEnd();
        }

        // The body always returns Unit, whether it ran or skipped.
        return Unit.INSTANCE;
    }
}
