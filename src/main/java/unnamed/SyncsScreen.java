/*
 * Draws the home screen of sync jobs with Compose. actions builds the top bar's row from the
 * settings store. content lays out a lazy column: the active run's panel, one card per job, then a
 * create entry. It also shows whichever confirmation dialog its remembered holders ask for. A
 * main-looper handler moves a remembered clock on once a minute. Each method opens and closes its
 * own replace group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.os.Handler;
import android.os.Looper;
import app.melromex.model.AppSettings;
import app.melromex.model.SyncJob;

import java.util.List;

/**
 * The Syncs destination (home): the top bar's "Sync all", and a list of the active run's panel,
 * one card per job and "Create a sync job", with the dialogs the cards' menus open (delete, turn
 * off or on). Jobs, run state and statuses follow the app graph's flows.
 */
public final class SyncsScreen {
    /** The label of the list's last button. */
    public static final ComposableBlock CREATE_CONTENT = new ComposableBlock(1210436129, false, new Combiner((byte) 24));

    /** The top bar's actions (a row): "Sync all" while a job is on. */
    public static void actions(AppContext appContext, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        // Each replace group has its own key, and it must be closed with endGroup before the
        // method returns, or the composer's group structure falls out of step.
        c.startReplaceGroup(1210436130);
        // Subscribes this composition to the settings store, so a change to the job list
        // recomposes the bar.
        List jobs = ((AppSettings) Effects.collectAsState(appContext.settingsStore.state, null, c).getValue()).getJobs();
        // The row's content gets the jobs and the app context with kind 3, and it is invoked at
        // once in the content scope.
        new ComposableBlock(1210436131, true, new ComposableLambdaImpl(jobs, appContext, (byte) 3)).invoke(ContentScopes.INSTANCE, c, 0);
        c.endGroup();
    }

    /** The body below the top bar (padding: the scaffold's content padding, or null). */
    public static void content(AppContext appContext, Object padding, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(1210436132);
        List jobs = ((AppSettings) Effects.collectAsState(appContext.settingsStore.state, null, c).getValue()).getJobs();
        // Three flows drive the body: the settings for the jobs, the coordinator for the run
        // state, and the job statuses for what the cards show.
        MutableValue syncState = Effects.collectAsState(appContext.coordinator.stateFlow, null, c);
        MutableValue statusState = Effects.collectAsState(appContext.jobStatuses.statusFile, null, c);
        // Remembered with no keys, so the clock is created once, with the current time, and
        // survives recompositions.
        LongState clock = (LongState) Effects.remember(c, new Object[0], () -> new LongState(System.currentTimeMillis()));
        // The clock moves on every minute, so "next …" turns into "due now" on time.
        Effects.disposableEffect(c, () -> {
            // Posting on the main looper makes every clock update happen on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // The one-slot array lets the tick refer to itself, so it can post itself again.
            Runnable[] tick = new Runnable[1];
            tick[0] = () -> {
                clock.setLongValue(System.currentTimeMillis());
                // Posting again inside the tick makes it repeat every 60000 ms until it is
                // removed.
                handler.postDelayed(tick[0], 60000L);
            };
            handler.postDelayed(tick[0], 60000L);
            // Disposing the effect removes the pending tick, which ends the chain, since each tick
            // is posted only by the one before it.
            return (Runnable) () -> handler.removeCallbacks(tick[0]);
        });
        // Hold the job whose delete or on/off dialog is open, with null meaning no dialog; both go
        // to every card, and confirm clears them on either button.
        MutableValue deleting = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(null));
        MutableValue toggling = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(null));
        // Opens a job in the editor: a job not in the list yet (a copy) as a new one.
        ItemTransform onJob = (ItemTransform) Effects.remember(c, new Object[]{appContext}, () -> (ItemTransform) job -> {
            // Reads the store at click time rather than the jobs captured at composition; isNew is
            // true when no saved job shares this job's id.
            boolean isNew = appContext.settingsStore.current().getJobs().stream().noneMatch(j -> j.getId().equals(((SyncJob) job).getId()));
            appContext.navigation.openEditor((SyncJob) job, isNew);
            return Unit.INSTANCE;
        });
        Producer onCreate = (Producer) Effects.remember(c, new Object[]{appContext}, () -> (Producer) () -> {
            // Opens the editor on a fresh job through its own navigation target rather than
            // through onJob.
            appContext.navigation.open(EditJobTarget.newJob());
            return Unit.INSTANCE;
        });
        // Reading the run state during composition means a change to the active run recomposes the
        // list.
        ActiveRun active = ((SyncState) syncState.getValue()).activeRun;
        Transform items = scope -> {
            ListScope list = (ListScope) scope;
            if (active != null) {
                // The active run's panel comes first, under the key "active", and only while a run
                // exists.
                ListScope.item(list, "active", new ComposableBlock(1210436133, true, new SwitchableComposable(appContext, active, syncState, jobs)), 0);
            }
            // Cards are keyed by job id, so reordering or removing jobs keeps each card's state
            // with its own job.
            list.items(jobs.size(), (Function1) index -> ((SyncJob) jobs.get((Integer) index)).getId(), null,
                    new ComposableBlock(1210436134, true, new SyncJobItem(jobs, appContext, onJob, syncState, statusState, clock, deleting, toggling)));
            // The create entry always comes last, under the key "create".
            ListScope.item(list, "create", new ComposableBlock(1210436135, true, new SyncSettingsContent(jobs, onCreate, statusState, (byte) 6)), 0);
            return Unit.INSTANCE;
        };
        // A column with 12 between items, centered horizontally, filling the space inside the
        // scaffold padding, with 16 of padding on every side around its contents.
        LazyLists.lazyColumn(0, 0, Alignment.CENTER_HORIZONTALLY, null, new SpacedArrangement(12.0F, null), c, null, items, null,
                Helpers.padding(SizeModifiers.FILL_ALL, padding), new PaddingValues(16.0F, 16.0F, 16.0F, 16.0F), false);
        // Each dialog branch starts a group with its own key even when nothing shows, so the
        // composer sees a stable structure as a dialog opens or closes.
        SyncJob toDelete = (SyncJob) deleting.getValue();
        if (toDelete != null) {
            c.startReplaceGroup(1210436136);
            // The title quotes the job's name in curly quotes; deleting shows no explanatory text.
            confirm(c, "Delete \u201c" + toDelete.getName() + "\u201d?", null, "Delete", deleting, () -> JobActions.delete(appContext, toDelete));
        } else {
            c.startReplaceGroup(1210436137);
        }
        c.endGroup();
        SyncJob toToggle = (SyncJob) toggling.getValue();
        if (toToggle != null) {
            c.startReplaceGroup(1210436138);
            // on is the job's state when the dialog was composed, and the action sets the
            // opposite, so "Turn off" passes false.
            boolean on = toToggle.getEnabled();
            // Only turning a job off shows the warning text; turning it on shows just the title
            // and the buttons.
            confirm(c, (on ? "Turn off \u201c" : "Turn on \u201c") + toToggle.getName() + "\u201d?",
                    on ? "When off, the job never runs (not even on schedule) until you turn it on again." : null,
                    on ? "Turn off" : "Turn on", toggling, () -> JobActions.setEnabled(appContext, toToggle, !on));
        } else {
            c.startReplaceGroup(1210436139);
        }
        c.endGroup();
        // Closes the outer group opened at the top of content.
        c.endGroup();
    }

    /** A dialog asking to confirm: title, optional text, Cancel and the confirm button; both close it (clear holder). */
    private static void confirm(ComposerImpl c, String title, String text, String confirmLabel, MutableValue holder, Runnable action) {
        // Cancel, and dismissing the dialog, both only clear the holder, so the dialog is gone on
        // the next composition.
        Function0 dismiss = () -> {
            holder.setValue(null);
            return Unit.INSTANCE;
        };
        Function0 onConfirm = () -> {
            // The holder is cleared before the action runs, so the dialog closes even if the
            // action throws.
            holder.setValue(null);
            action.run();
            return Unit.INSTANCE;
        };
        // Stacks the title, the optional text and a right-aligned row holding the two buttons.
        ComposeUi.dialog(c, dismiss, (Function2) (composer, flags) -> {
            Texts.text(title, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            if (text != null) {
                DetailTexts.DetailText(text, null, 0L, 0, (ComposerImpl) composer, 0, 14);
            }
            // The row is emitted directly as a node that pushes its items to the end, centers them
            // vertically and fills the width; endEmit closes it after both buttons.
            ViewNode row = ((ComposerImpl) composer).emit(1210436140, NodeConstructor.INSTANCE);
            row.setPolicy(MeasurePolicy.linear(Arrangement.END, Alignment.CENTER_VERTICALLY));
            row.setModifier(SizeModifiers.fillMaxWidth);
            // Cancel comes first, so the confirm button sits at the far end; both buttons are
            // always enabled.
            ThemeSurface.textButton(dismiss, null, true, null, null, null, new ComposableBlock(1210436141, false, new Combiner((byte) 27)), composer, 0, 0);
            ThemeSurface.textButton(onConfirm, null, true, null, null, null, new ComposableBlock(1210436142, false, (Function2) (inner, f) -> {
                Texts.text(confirmLabel, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, inner, 0, 0, 131070);
                return Unit.INSTANCE;
            }), composer, 0, 0);
            ((ComposerImpl) composer).endEmit();
            return Unit.INSTANCE;
        });
    }
}
