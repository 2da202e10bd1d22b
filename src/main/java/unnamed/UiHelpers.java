/*
 * Static helpers for the Syncs screen and the job editor. They cover modifier shortcuts that
 * forward to Modifier or PaddingValues, scroll state, icon lookups passed on to UiKit, starting a
 * job, and the card for the run in progress. runJob and activeRunPanel carry app state into
 * JobActions and into the card's content lambda; the other helpers keep no state.
 */
package unnamed;

import app.melromex.model.FolderStatus;
import app.melromex.model.LocationKind;
import app.melromex.model.SyncJob;
import app.melromex.model.SyncMode;

import java.util.List;

/**
 * Holder the compiled bodies call for some Compose modifiers (stand-ins: the work is in Modifier)
 * and for app pieces of the Syncs screen and the editor: running a job and the active-run panel.
 */
public final class UiHelpers {

    public static ModifierChain alignInBox(Object m, Object scope) {
        return Modifier.of(m);
    }

    public static ModifierChain padding(Object m, float all) {
        // The same value is used for all four sides, so padding(m, 8) pads 8 on each side.
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ScrollState rememberScrollState(Object composer) {
        return ScrollState.remember(composer);
    }

    public static ModifierChain scoped(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static ModifierChain verticalScroll(Object m, Object state, boolean enabled) {
        return Modifier.of(m).scroll(1);
    }

    /** "Sync now" / "Sync anyway" of a job card; see {@link JobActions#run}. */
    public static void runJob(AppContext appContext, Transform onEdit, ObservableState syncState, SyncJob job, boolean force) {
        // The sync state is read when the action fires, not when the card was composed, so
        // JobActions sees the latest value.
        JobActions.run(appContext, onEdit, (SyncState) syncState.getValue(), job, force);
    }

    /**
     * The active run as a card: job, folder i of n with its status, progress, pause or resume and
     * stop, and the names queued after it.
     */
    public static void activeRunPanel(AppContext appContext, ActiveRun run, List names, Object modifier, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-1402633451);
        // A run with no progress yet gets a zeroed FolderProgress, so the card body always has one
        // to show.
        FolderProgress progress = run.progress != null ? run.progress : new FolderProgress(0, "", "", 0, 0L, 0L);
        ComposeUtils.card(modifier, null, null, null,
                new ComposableBlock(-1402633452, true, new SwitchableComposable(progress, names, run, appContext, (byte) 1)), c, 0, 14);
        c.endGroup();
    }

    public static VectorIcon iconForMode(SyncMode mode) {
        return UiKit.modeIcon(mode);
    }

    public static VectorIcon iconForLocationKind(LocationKind kind) {
        return UiKit.locationIcon(kind);
    }
}
