/*
 * Draws one sync job's card. The menu-open flag is remembered inside a replace group, and the
 * destination's location kind is looked up. The job, status, active run, queue flag and every
 * action callback are packed into one SyncJobDetailsContent, which ComposeUtils.card renders as
 * the card's body.
 */
package unnamed;

import app.melromex.model.FolderRef;
import app.melromex.model.JobStatus;
import app.melromex.model.LocationConfig;
import app.melromex.model.SyncJob;

import java.util.Map;

/**
 * A job's card on the Syncs screen. The card body gets the menu's actions in menu order (Edit, Sync
 * now, Duplicate, Turn off/on, Delete) and the action buttons' others (Sync anyway, Stop or Remove
 * from queue, History) in its last three slots.
 */
public final class JobCards {

    public static void jobCard(AppContext appContext, SyncJob job, JobStatus status, Map folders, ActiveRun run, boolean queued, long now,
            Producer onRun, Producer onForceRun, Producer onDelete, Producer onEdit, Producer onDuplicate, Producer onCancel,
            Producer onToggle, Producer onHistory, Object modifier, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(1669310561);
        // The menu starts closed; its state lives with the card.
        Object menuExpanded = c.rememberedValue();
        // A new MutableValue is made and stored only on the first composition. Later
        // recompositions reuse that same instance, so an opened menu stays open.
        if (menuExpanded == SlotMarker.EMPTY) {
            menuExpanded = new MutableValue(false);
            c.updateRememberedValue(menuExpanded);
        }
        FolderRef destination = job.getDestination();
        // A job without a destination, or one whose location id the formatter does not resolve,
        // gives a null location and so a null kind to the body.
        LocationConfig location = destination == null ? null : appContext.formatter.location(destination.getLocationId());
        SyncJobDetailsContent body = new SyncJobDetailsContent(status, run, job, queued, (MutableValue) menuExpanded, onEdit, onRun, onDuplicate, onToggle,
                onDelete, location == null ? null : location.getKind(), appContext, now, folders, onForceRun, onCancel, onHistory);
        ComposeUtils.card(modifier, null, null, null, new ComposableBlock(1669310562, true, body), c, 0, 14);
        c.endGroup();
    }
}
