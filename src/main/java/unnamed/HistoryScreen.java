/*
 * Builds the History screen at each composition from the run log's records and revision streams
 * and from remembered state: the tab, two filter switches and the id of the opened run. That id
 * picks the branch: null shows the list under its top bar, and a value shows the details. The
 * details are left through Back or the system back gesture, both of which set the id to null. Each
 * branch opens its own replace group, and the two trailing endGroup calls close it and the outer
 * group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.melromex.model.RunRecord;

import java.util.List;

/**
 * The History destination. The runs list (tabs Syncs and Events, SyncJobComposable kind 0) under a
 * top bar with "Clear history" (and, on Events, "Copy log" and "Save or share log" of the event
 * log); a tapped run opens its details (SwitchableComposable kind 0) under
 * a top bar with Back, "Copy log" and "Save or share log" (SyncSettingsContent kind 4). The job
 * filter is the navigation's, so a card's History button opens the list on its job.
 */
public final class HistoryScreen {
    /**
     * Static blocks, so the title, Back and clear contents are the same objects at every
     * composition.
     */
    static final ComposableBlock TITLE = new ComposableBlock(-1869516410, false, new ComposableScreenContent((byte) 4));
    static final ComposableBlock BACK = new ComposableBlock(-1869516411, false, new ComposableScreenContent((byte) 5));
    static final ComposableBlock CLEAR = new ComposableBlock(-1869516412, false, new ComposableScreenContent((byte) 11));

    public static void content(AppContext app, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-1869516413);
        MutableValue records = Effects.collectAsState(app.runLog.records, null, c);
        MutableValue revision = Effects.collectAsState(app.runLog.revision, null, c);
        // Remembered with no keys, so each state is created once and then reused on recomposition.
        MutableValue tab = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(0));
        MutableValue problemsOnly = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(false));
        MutableValue warningsOnly = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(false));
        MutableValue opened = (MutableValue) Effects.remember(c, new Object[0], () -> new MutableValue(null));
        String openedId = (String) opened.getValue();
        // The back handler is on only while a run is open, so system back closes the details
        // instead of leaving History.
        Effects.backHandler(openedId != null, (Function0) () -> {
            opened.setValue(null);
            return Unit.INSTANCE;
        }, c);
        if (openedId == null) {
            c.startReplaceGroup(-1869516414);
            // The callback stores the tapped run's id, and the next composition reads it as
            // openedId and switches to the details branch.
            ItemTransform onOpen = (ItemTransform) Effects.remember(c, new Object[0], () -> (ItemTransform) run -> {
                opened.setValue(((RunRecord) run).getId());
                return Unit.INSTANCE;
            });
            // Keyed on app, so the clear action is rebuilt only when the app context changes.
            Producer onClear = (Producer) Effects.remember(c, new Object[]{app}, () -> new ResetActions(app, (byte) 1));
            // On the Events tab, Copy log and Save or share log take the event log.
            boolean events = ((Number) tab.getValue()).intValue() != 0;
            // The list's bar has no Back button, so its title gets 16 of left padding.
            topBar(c, null, TITLE, (Function0) () -> {
                c.startReplaceGroup(-1869516422);
                if (events) {
                    new SyncSettingsContent(app, RunLogLines.events(app.runLog), null).invoke(ContentScopes.INSTANCE, c, 0);
                }
                c.endGroup();
                IconButtons.iconButton(1572864, c, onClear, CLEAR, null, null, null, false);
                return Unit.INSTANCE;
            });
            // problemsOnly feeds the list's filter, while warningsOnly is used only by the details
            // branch.
            new SyncJobComposable(onOpen, tab, records, problemsOnly, app.navigation.historyJob, revision, app).invoke(new PaddingValues(0, 0, 0, 0), c, 0);
        } else {
            c.startReplaceGroup(-1869516415);
            RunRecord record = null;
            // A linear search in which a later record with the same id replaces an earlier one;
            // record stays null when the opened id is not among the records.
            for (Object item : (List) records.getValue()) {
                if (((RunRecord) item).getId().equals(openedId)) {
                    record = (RunRecord) item;
                }
            }
            // The log is read again at each composition: a running run's record changes (its
            // heartbeat) while its log grows.
            List<String> lines = RunLogLines.read(app.runLog, openedId);
            // The switch filters only what is shown; the copy and share actions below still get
            // every line.
            List<String> shown = (Boolean) warningsOnly.getValue() ? RunLogLines.problems(lines) : lines;
            // record is reassigned in the loop, so a Java lambda cannot capture it; this
            // single-assignment copy can.
            RunRecord run = record;
            topBar(c, (Function0) () -> {
                opened.setValue(null);
                return Unit.INSTANCE;
            }, new ComposableBlock(-1869516416, false, (kotlin.jvm.functions.Function2) (inner, flags) -> {
                Texts.text(run != null ? run.getJobName() : "", null, 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, null, inner, 0, 0, 131070);
                return Unit.INSTANCE;
            }), run == null ? null : (Function0) () -> {
                new SyncSettingsContent(app, lines, run).invoke(ContentScopes.INSTANCE, c, 0);
                return Unit.INSTANCE;
            });
            // A box with weight 1 and full fill holds the details, and its emit must pair with the
            // endEmit below.
            ViewNode box = c.emit(-1869516417, NodeConstructor.INSTANCE);
            box.setPolicy(MeasurePolicy.box(Alignment.TOP_START));
            box.setModifier(Modifier.EMPTY.weight(1f).fill(true, true));
            new SwitchableComposable(record, shown, lines, warningsOnly, (byte) 0).invoke(ContentScopes.INSTANCE, c, 0);
            c.endEmit();
        }
        // Closes the branch's replace group; the next call closes the one opened at the start.
        c.endGroup();
        c.endGroup();
    }

    /** The top bar: an optional Back button, the title (weighted) and the actions. */
    static void topBar(ComposerImpl c, Function0 onBack, Object title, Function0 actions) {
        // Lays out the Back button, the weighted title box and the actions in a row. The left
        // padding is 4 beside a Back button and 16 without one.
        ViewNode row = c.emit(-1869516418, NodeConstructor.INSTANCE);
        row.setPolicy(MeasurePolicy.linear(Arrangement.START, Alignment.CENTER_VERTICALLY));
        row.setModifier(Sizes.FILL_WIDTH.padding(onBack != null ? 4 : 16, 8, 8, 8));
        // This group is opened even when there is no Back button, so both shapes keep the same
        // group structure.
        c.startReplaceGroup(-1869516419);
        if (onBack != null) {
            IconButtons.iconButton(1572864, c, onBack, BACK, null, null, null, false);
        }
        c.endGroup();
        ViewNode box = c.emit(-1869516420, NodeConstructor.INSTANCE);
        box.setPolicy(MeasurePolicy.box(Alignment.CENTER_START));
        box.setModifier(Modifier.EMPTY.weight(1f));
        ComposeUi.content(title, c);
        c.endEmit();
        c.startReplaceGroup(-1869516421);
        // actions may be null, as the details branch passes when the record is missing.
        if (actions != null) {
            actions.invoke();
        }
        c.endGroup();
        c.endEmit();
    }
}
