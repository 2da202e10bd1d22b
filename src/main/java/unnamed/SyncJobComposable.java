/*
 * Composable lambda with three bodies selected by kind, each set by its own constructor and run by
 * invoke with the composer as the second argument and the changed flags as the third. Kind 0 draws
 * a padded column with a tab row whose selected index lives in the shared state: tab 0 lists run
 * records behind filter chips, and any other tab shows the tail of the log file. Kind 1 draws one
 * folder-picker action row. Kind 2 draws five menu items whose remembered click actions each hold
 * one producer and the shared state. Every body skips to the group end when shouldExecute
 * declines.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.melromex.model.RunRecord;
import app.melromex.model.RunStatus;
import app.melromex.model.SyncJob;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class SyncJobComposable implements SuspendDebouncer {
    /**
     * 0, 1 or 2, fixed by the constructor used, and invoke routes every value other than 0 and 1
     * to the menu body.
     */
    public final byte kind;
    /**
     * host, actionA to actionD and job are untyped slots whose type depends on kind, and invoke
     * casts each back as its constructor stored it.
     */
    public final Object host;
    public final Object actionA;
    public final Object actionB;
    public final Object actionC;
    public final Object actionD;
    /**
     * Shared state: the selected tab index for kind 0, passed to the folder action for kind 1 and
     * to every menu action for kind 2.
     */
    public final MutableValue state;
    public final Object job;

    /**
     * Tab-screen mode: state1 holds the selected tab, state2 the run list, state3 the
     * problems-only switch, state4 the job-id filter or null, and state5 a refresh counter.
     * settings supplies the log store.
     */
    public SyncJobComposable(ItemTransform itemTransform, MutableValue state1, MutableValue state2, MutableValue state3, MutableValue state4, MutableValue state5, AppContext settings) {
        this.kind = (byte) 0;
        this.host = itemTransform;
        this.state = state1;
        this.actionC = state2;
        this.actionA = state3;
        this.actionB = state4;
        this.actionD = state5;
        this.job = settings;
    }

    /**
     * Folder-picker mode: state1 is the shared state, and state2 to state4 are the device, folder
     * path and writability values handed to the pick action along with the launcher, context and
     * scope.
     */
    public SyncJobComposable(PickerLauncher viewModel, AppContext context, CoroutineScope scope, MutableValue state1, MutableValue state2, MutableValue state3, MutableFloat state4) {
        this.kind = (byte) 1;
        this.host = viewModel;
        this.job = context;
        this.actionC = scope;
        this.state = state1;
        this.actionA = state2;
        this.actionB = state3;
        this.actionD = state4;
    }

    /**
     * Menu mode: the five producers back the five items in order, contentProvider is given to
     * every action, and scheduleMode feeds the fourth item's label.
     */
    public SyncJobComposable(Producer repeatBlock, Producer backoff, Producer scheduleManager, Producer modelFactory, Producer job, MutableValue contentProvider, SyncJob scheduleMode) {
        this.kind = (byte) 2;
        this.host = repeatBlock;
        this.actionA = backoff;
        this.actionB = scheduleManager;
        this.actionC = modelFactory;
        this.actionD = job;
        this.state = contentProvider;
        this.job = scheduleMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MutableValue contentProvider = this.state;
        // Sentinel returned by rememberedValue when nothing has been stored yet. Each remember
        // step below rebuilds its value when it sees the sentinel or when an input changed.
        Object empty = ComposerMarkers.EMPTY;
        switch (this.kind) {
            case 0: {
                ItemTransform onOpenJob = (ItemTransform) this.host;
                ReadableState runs = (ReadableState) this.actionC;
                MutableValue problemsOnly = (MutableValue) this.actionA;
                MutableValue jobFilter = (MutableValue) this.actionB;
                ReadableState refreshTick = (ReadableState) this.actionD;
                AppContext context = (AppContext) this.job;
                PaddingSpec padding = (PaddingSpec) obj;
                ComposerApi composerApi = (ComposerApi) obj2;
                int changed = (Integer) obj3;
                // When neither bit of mask 6 is set, the padding's change state is worked out
                // here: 4 if it changed, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((SlotComposer) composerApi).changed(padding) ? 4 : 2;
                }
                // Only a masked value of 18 makes shouldRun false: flags 18 give false, while
                // flags 20 mask to 16 and give true.
                boolean shouldRun = (changed & 0x13) != 18;
                SlotComposer composer = (SlotComposer) composerApi;
                if (composer.shouldExecute(changed & 1, shouldRun)) {
                    EmptyModifier root = EmptyModifier.INSTANCE;
                    // The padding is applied before fill, so the column fills the space left
                    // inside the padding.
                    UiModifier modifier = LayoutHelpers.padding(root, padding).then(SizeModifiers.FILL_ALL);
                    ColumnPolicy policy = ColumnLayouts.columnMeasurePolicy(Arrangements.COLUMN_ARRANGEMENT, Alignments.COLUMN_ALIGNMENT, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    MapSnapshot locals = composer.currentLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    NodeFactory factory = NodeSetters.NODE_FACTORY;
                    // Opens a reusable node, creates it while inserting or reuses the existing
                    // one, then sets the policy, locals, key hash, hook and modifier in this
                    // order. endGroup(true) below closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, policy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(composer, NodeSetters.SET_KEY_HASH, boxedKeyHash);
                    NodeUpdater.update(composer, NodeSetters.NODE_HOOK);
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                    // The tab index comes from the shared state, and the remembered tab content is
                    // given the same state.
                    TabRows.tabRow(((Number) contentProvider.getValue()).intValue(), null, 0L, 0L, null, null,
                            ComposableLambdas.remember(-88594797, new ComposeBlock(contentProvider, (byte) 1), composer), composer, 1572864);
                    // Tab 0 shows runs, and every other index shows the log.
                    if (((Number) contentProvider.getValue()).intValue() == 0) {
                        composer.startReplaceGroup(1779101287);
                        Iterable records = (List) runs.getValue();
                        // Builds one (job id, job name) pair per record, in run order, and
                        // sizeOrDefault only supplies the initial capacity.
                        ArrayList jobs = new ArrayList<>(Checks.sizeOrDefault(records, 10));
                        for (RunRecord record : (Iterable<RunRecord>) records) {
                            String jobId = record.getJobId();
                            String jobName = record.getJobName();
                            jobs.add(new kotlin.Pair(jobId, jobName));
                        }
                        // keep the first entry of every job id
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinctJobs = new ArrayList<>();
                        int size = jobs.size();
                        int index = 0;
                        while (index < size) {
                            Object entry = jobs.get(index);
                            index++;
                            // seenIds.add is false for a repeated id, so ids A, B, A give A, B,
                            // with the name taken from the first A.
                            if (seenIds.add((String) ((kotlin.Pair) entry).getFirst())) {
                                distinctJobs.add(entry);
                            }
                        }
                        Iterable allRecords = (List) runs.getValue();
                        ArrayList visible = new ArrayList<>();
                        for (Object item : allRecords) {
                            RunRecord record = (RunRecord) item;
                            // && binds tighter than ||, so a record is skipped when problems-only
                            // is on and its status is neither a problem nor SKIPPED, or when a job
                            // filter is set and the record's id differs. With the switch on and
                            // filter J1, a SKIPPED run of J2 is still dropped by the filter.
                            if ((Boolean) problemsOnly.getValue() && !record.getStatus().isProblem()
                                    && record.getStatus() != RunStatus.SKIPPED || (String) jobFilter.getValue() != null
                                    && !Checks.isEqual(record.getJobId(), (String) jobFilter.getValue())) {
                                continue;
                            }
                            visible.add(item);
                        }
                        // The filter chips get both filter states and the distinct jobs, laid out
                        // in a flow row with 16 and 8 padding and 8 spacing.
                        ComposerFlags.flowRow(LayoutHelpers.paddingSymmetric(root, 16.0F, 8.0F), new SpacedArrangement(8.0F, new SpacingAlignment((byte) 7)), null, null, 0, 0,
                                ComposableLambdas.remember(825157513, new FilterRowContent(problemsOnly, jobFilter, distinctJobs), composer), composer, 1572918, 60);
                        // When no run matches, a centered message built from the full run state
                        // replaces the list.
                        if (visible.isEmpty()) {
                            composer.startReplaceGroup(1780029861);
                            SharedComposables.centeredMessage(ComposableLambdas.remember(-1651287566, new StateBlock(runs, (byte) 9), composer), composer, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1780255975);
                            FillModifier fill = SizeModifiers.FILL_ALL;
                            PaddingBox contentPadding = new PaddingBox(16.0F, 8.0F, 16.0F, 8.0F);
                            SpacedArrangement spacing = new SpacedArrangement(8.0F, new SpacingAlignment((byte) 7));
                            HorizontalAlign alignment = Alignments.LIST_ALIGNMENT;
                            // Item content is rebuilt when the visible list instance or the open
                            // callback changes, and | is used so that both checks always run.
                            boolean itemsChanged = composer.changedInstance(visible) | composer.changed(onOpenJob);
                            Object itemContent = composer.rememberedValue();
                            if (itemsChanged || itemContent == empty) {
                                itemContent = new ItemsBlock(visible, onOpenJob, (byte) 14);
                                composer.updateRememberedValue(itemContent);
                            }
                            // The list fills the space, with 16 and 8 content padding and 8
                            // between items.
                            LazyLists.lazyColumn(221574, 458, alignment, null, spacing, composer, null, (ItemTransform) itemContent, null, fill, contentPadding, false);
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1780792585);
                        // The log is reread only when the refresh counter changes or nothing is
                        // remembered yet, so other passes reuse the cached lines.
                        boolean tickChanged = composer.changedValue(((Number) refreshTick.getValue()).intValue());
                        Object cached = composer.rememberedValue();
                        if (tickChanged || cached == empty) {
                            RunLogStore logStore = context.logStore;
                            Object lines;
                            // last 2000 log lines, newest first; empty on read failure
                            try {
                                Collection tail = CollectionOps.takeLast(FileOps.readLines(logStore.logFile), 2000);
                                // A tail of at most one line needs no reversing and is copied to a
                                // list as it is.
                                if (tail.size() <= 1) {
                                    lines = CollectionOps.toList(tail);
                                } else {
                                    List reversed = CollectionOps.toMutableList(tail);
                                    lines = reversed;
                                    Collections.reverse(reversed);
                                }
                            } catch (Throwable failure) {
                                // Any throwable is wrapped as a Failure and turned into
                                // NoItems.INSTANCE below, so the remembered value is a list either
                                // way.
                                lines = new Failure(failure);
                            }
                            cached = (List) (lines instanceof Failure ? NoItems.INSTANCE : lines);
                            composer.updateRememberedValue(cached);
                        }
                        List logLines = (List) cached;
                        // An empty or unreadable log shows EMPTY_LOG instead of the line list.
                        if (logLines.isEmpty()) {
                            composer.startReplaceGroup(-1050929967);
                            SharedComposables.centeredMessage(LogViews.EMPTY_LOG, composer, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1050927983);
                            LogViews.logLines(logLines, SizeModifiers.FILL_ALL, composer, 48);
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    }
                    // Pairs with startReusableNode, while each replace group above is closed by
                    // its own endGroup(false).
                    composer.endGroup(true);
                } else {
                    // Nothing to redo, so the whole column group is skipped.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PickerLauncher launcher = (PickerLauncher) this.host;
                AppContext ctx = (AppContext) this.job;
                CoroutineScope coroutineScope = (CoroutineScope) this.actionC;
                MutableValue device = (MutableValue) this.actionA;
                MutableValue folderPath = (MutableValue) this.actionB;
                MutableFloat writability = (MutableFloat) this.actionD;
                // The composer and flags come from the second and third arguments.
                ComposerApi composerApi = (ComposerApi) obj2;
                int changed = (Integer) obj3;
                // Only a masked value of 16 makes shouldRun false: flags 16 give false, while
                // flags 17 mask to 17 and give true.
                boolean shouldRun = (changed & 0x11) != 16;
                SlotComposer composer = (SlotComposer) composerApi;
                if (composer.shouldExecute(changed & 1, shouldRun)) {
                    ImageVector imeInsets = SharedComposables.pickerIcon();
                    // The pick action is rebuilt only when the launcher, context or scope instance
                    // changes, and the state values it holds are captured at each rebuild.
                    boolean insets = composer.changedInstance(launcher) | composer.changedInstance(ctx) | composer.changedInstance(coroutineScope);
                    Object state11 = composer.rememberedValue();
                    if (insets || state11 == empty) {
                        PickFolderAction source = new PickFolderAction(launcher, ctx, coroutineScope, this.state, device, folderPath, writability);
                        composer.updateRememberedValue(source);
                        state11 = source;
                    }
                    // The icon, title and description are fixed, and the remembered action is
                    // passed as the row's action.
                    LayoutHelpers.actionRow(imeInsets, "Pick a folder\u2026",
                            "Use the system folder picker. Works for USB drives and SD cards, no permission needed.",
                            (Producer) state11, composer, 432);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Producer repeatBlock = (Producer) this.host;
                Producer backoff = (Producer) this.actionA;
                Producer scheduleManager = (Producer) this.actionB;
                Producer modelFactory = (Producer) this.actionC;
                Producer job2 = (Producer) this.actionD;
                SyncJob scheduleMode = (SyncJob) this.job;
                ComposerApi composerApi = (ComposerApi) obj2;
                int changed = (Integer) obj3;
                // Same skip test as the folder body: only a masked value of 16 makes shouldRun
                // false.
                boolean shouldRun = (changed & 0x11) != 16;
                SlotComposer composer = (SlotComposer) composerApi;
                if (composer.shouldExecute(changed & 1, shouldRun)) {
                    ThemeContext themeContext = SharedComposables.FIRST_ITEM_LABEL;
                    // Each item repeats one pattern: remember a MenuItemAction keyed on its
                    // producer's change, holding that producer, the shared state and its index 0
                    // to 4, then draw the item.
                    boolean maxCount = composer.changed(repeatBlock);
                    Object onClick = composer.rememberedValue();
                    if (maxCount || onClick == empty) {
                        onClick = new MenuItemAction(repeatBlock, contentProvider, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }
                    // The two trailing ints are the same for all five items.
                    MenuItems.menuItem(themeContext, (Producer) onClick, null, SharedComposables.FIRST_ITEM_ICON, false, null, null, composer, 3078, 500);
                    ThemeContext themeContext2 = SharedComposables.SECOND_ITEM_LABEL;
                    boolean isValid = composer.changed(backoff);
                    Object jobId = composer.rememberedValue();
                    if (isValid || jobId == empty) {
                        jobId = new MenuItemAction(backoff, contentProvider, (byte) 1);
                        composer.updateRememberedValue(jobId);
                    }
                    MenuItems.menuItem(themeContext2, (Producer) jobId, null, SharedComposables.SECOND_ITEM_ICON, false, null, null, composer, 3078, 500);
                    ThemeContext themeContext3 = SharedComposables.THIRD_ITEM_LABEL;
                    boolean isMetered = composer.changed(scheduleManager);
                    Object isRunning = composer.rememberedValue();
                    if (isMetered || isRunning == empty) {
                        isRunning = new MenuItemAction(scheduleManager, contentProvider, (byte) 2);
                        composer.updateRememberedValue(isRunning);
                    }
                    MenuItems.menuItem(themeContext3, (Producer) isRunning, null, SharedComposables.THIRD_ITEM_ICON, false, null, null, composer, 3078, 500);
                    // The fourth label is a remembered text block built from the job instead of a
                    // fixed label.
                    ThemeContext composable = ComposableLambdas.remember(-101985491, new JobMenuText(scheduleMode, (byte) 0), composer);
                    boolean maxRetries = composer.changed(modelFactory);
                    Object tags = composer.rememberedValue();
                    if (maxRetries || tags == empty) {
                        tags = new MenuItemAction(modelFactory, contentProvider, (byte) 3);
                        composer.updateRememberedValue(tags);
                    }
                    MenuItems.menuItem(composable, (Producer) tags, null, SharedComposables.FOURTH_ITEM_ICON, false, null, null, composer, 3078, 500);
                    ThemeContext themeContext4 = SharedComposables.FIFTH_ITEM_LABEL;
                    boolean result = composer.changed(job2);
                    Object jobTags = composer.rememberedValue();
                    if (result || jobTags == empty) {
                        jobTags = new MenuItemAction(job2, contentProvider, (byte) 4);
                        composer.updateRememberedValue(jobTags);
                    }
                    MenuItems.menuItem(themeContext4, (Producer) jobTags, null, SharedComposables.FIFTH_ITEM_ICON, false, null, null, composer, 3078, 500);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
