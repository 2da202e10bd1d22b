/*
 * Draws the three-dots icon of a job card's menu button. The job's name goes into the content
 * description, so screen readers can tell each card's button apart.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.melromex.model.SyncJob;

/**
 * The icon of a job card's menu button (kind 2): the three dots, described as the job's options.
 */
public final class JobIconContent implements Function2 {
    public final SyncJob job;
    public final byte kind;

    public JobIconContent(SyncJob job, byte kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        // When shouldExecute declines for these changed flags, the group is skipped and the icon
        // drawn before stays.
        if (c.shouldExecute(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
            Icons.icon(UiKit.vector("Outlined.MoreVert"), "Options of \u201c" + job.getName() + "\u201d", null, 0L, c, 0, 12);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
