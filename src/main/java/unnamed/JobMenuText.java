/*
 * Draws one part of a job card's menu item, chosen by kind: either a text label or an icon from
 * UiKit. The part is skipped when the composer reports that nothing needs redrawing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.melromex.model.SyncJob;

/**
 * The texts and icons of a job card's menu items (content lambdas of the composer and the changed
 * flags). Kind 0 is the fourth item's label, "Turn off" or "Turn on" after the job; kinds 1 to 4
 * label the other items (Edit, Sync now, Duplicate, Delete), kinds 5 to 9 are the five items' icons.
 */
public final class JobMenuText implements Function2 {
    /**
     * Slot 0 is null because kind 0's label depends on whether the job is enabled.
     */
    private static final String[] LABELS = {null, "Edit", "Sync now", "Duplicate", "Delete"};
    /**
     * Indexed by kind minus 5, so kind 7 gives Outlined.ContentCopy; a kind above 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] ICONS = {"Outlined.Edit", "Outlined.Sync", "Outlined.ContentCopy", "Outlined.PowerSettingsNew", "Outlined.Delete"};
    public final SyncJob job;
    public final byte kind;

    public JobMenuText(SyncJob job, byte kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        if (!c.shouldExecute(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
            c.skipToGroupEnd();
        } else if (kind >= 5) {
            Icons.icon(UiKit.vector(ICONS[kind - 5]), null, null, 0L, c, 48, 12);
        } else {
            // Example: kind 0 on an enabled job reads "Turn off", and on a disabled job "Turn on".
            String label = kind == 0 ? (job.getEnabled() ? "Turn off" : "Turn on") : LABELS[kind];
            Texts.text(label, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
