/*
 * Draws a job card's buttons from the state passed in: the active run, the queued flag, the job,
 * its status and a map of folder statuses by folder id. The Producer callbacks are only handed to
 * the buttons. Which buttons appear is decided in two independent blocks, each opening a replace
 * group that one endGroup then closes.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.FolderStatus;
import app.melromex.model.JobStatus;
import app.melromex.model.RunStatus;
import app.melromex.model.SourceFolder;
import app.melromex.model.SyncJob;

import java.util.Map;

/**
 * The action buttons at the foot of a job card (a flow row's content). Idle: "Sync now" while the
 * job is on, and "Sync anyway" after a safety stop in one of its folders. Running or queued: "Stop"
 * or "Remove from queue". "History" once the job has run.
 */
public final class JobActionsContent implements TriCombiner {
    public final ActiveRun activeRun;
    public final boolean queued;
    public final Producer onForceRun;
    public final Producer onCancel;
    public final SyncJob job;
    public final Producer onRun;
    public final JobStatus status;
    public final Producer onHistory;
    public final Map folderStatuses;

    public JobActionsContent(ActiveRun activeRun, boolean queued, Producer onForceRun, Producer onCancel, SyncJob job, Producer onRun, JobStatus status, Producer onHistory, Map folderStatuses) {
        this.activeRun = activeRun;
        this.queued = queued;
        this.onForceRun = onForceRun;
        this.onCancel = onCancel;
        this.job = job;
        this.onRun = onRun;
        this.status = status;
        this.onHistory = onHistory;
        this.folderStatuses = folderStatuses;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        // When shouldExecute refuses, the body is skipped and skipToGroupEnd moves past this
        // group's content.
        if (!c.shouldExecute(((Integer) changed) & 1, (((Integer) changed) & 17) != 16)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Idle means no active run and not queued; either one selects the cancel button instead.
        if (activeRun == null && !queued) {
            c.startReplaceGroup(-1180417153);
            // Only an enabled job gets Sync now.
            if (job.getEnabled()) {
                Buttons.button(onRun, null, true, null, null, null, new ComposableBlock(-1180417154, false, new Combiner((byte) 26)), c, 0, 0);
            }
            // A folder held back by the deletion guard can be synced past it.
            boolean safetyStop = false;
            for (SourceFolder folder : job.getSources()) {
                FolderStatus folderStatus = (FolderStatus) folderStatuses.get(folder.getId());
                // Only enabled folders whose stored status is SKIPPED count, and a folder with no
                // status entry is ignored. The |= keeps the loop going over every folder. This
                // button does not check whether the job itself is on.
                safetyStop |= folder.getEnabled() && folderStatus != null && folderStatus.getLastStatus() == RunStatus.SKIPPED;
            }
            if (safetyStop) {
                ThemeSurface.textButton(onForceRun, null, true, null, null, null, new ComposableBlock(-1180417155, false, new Combiner((byte) 21)), c, 0, 0);
            }
        } else {
            c.startReplaceGroup(-1180417156);
            // The label comes from LambdaBody with activeRun, which is null here only when the job
            // is queued.
            Buttons.secondaryButton(onCancel, null, true, null, null, null, null, new ComposableBlock(-1180417157, false, new LambdaBody(activeRun, (byte) 8)), c, 0, 0);
        }
        // One endGroup serves whichever branch opened a group above.
        c.endGroup();
        // History appears once the job has a last status. Without one, an empty group is still
        // opened, so both cases keep the same group layout.
        if (status.getLastStatus() != null) {
            c.startReplaceGroup(-1180417158);
            ThemeSurface.textButton(onHistory, null, true, null, null, null, new ComposableBlock(-1180417159, false, new Combiner((byte) 25)), c, 0, 0);
        } else {
            c.startReplaceGroup(-1180417160);
        }
        c.endGroup();
        return Unit.INSTANCE;
    }
}
