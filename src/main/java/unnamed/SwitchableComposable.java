/*
 * Bundles several Compose content bodies into one callable object. A constructor records a kind
 * tag and four captured values, and invoke later casts those values back and runs the body the tag
 * selects. The bodies are a run-record list, an active-run progress panel with pause, resume and
 * stop buttons, a layout with item prefetching, a titled section, a menu of items, a labelled
 * field, a folder-list editor, a queued-job summary and a modifier for a text field with a
 * selection. Each body reads and writes the composer's slot table by position, so the order of
 * remember reads and group starts and ends in a branch must stay the same between recompositions.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.melromex.R;
import app.melromex.model.RunRecord;
import app.melromex.model.SourceFolder;
import app.melromex.model.SyncJob;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * invoke dispatches on kind. Nothing at construction checks that the stored objects match the
 * types the chosen branch casts them to, so a mismatch shows up as a ClassCastException only when
 * invoke runs.
 */
public final class SwitchableComposable implements TriCombiner
{
    /**
     * Selects the branch of invoke. The typed constructors set 4 to 7, and the five-argument
     * constructor sets any other value. Values outside 0 to 7 fall to the default branch, which
     * returns a Modifier instead of Unit.
     */
    public final byte kind;

    /**
     * The four slots hold per-branch values, and which slot holds which type depends on kind; for
     * example, kind 6 keeps its first MutableValue in fourth and the AppContext in first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;


    /**
     * Stores the job list in second and the active run in third, matching the casts in branch 7,
     * which builds the active-run panel from these values.
     */
    public SwitchableComposable (AppContext appContext, ActiveRun activeRun, StateSource stateSource, List jobs) {
        kind = 7;

        this.first = appContext;
        this.third = activeRun;
        this.fourth = stateSource;
        this.second = jobs;
    }


    /**
     * Builds a kind 5 body that reads its label text from composableContent and passes the other
     * two values to the field decorator.
     */
    public SwitchableComposable (ComposableContent composableContent, Label label, Combiner composableContent2, Producer fPS) {
        kind = 5;

        this.first = composableContent;
        this.second = label;
        this.third = composableContent2;
        this.fourth = fPS;
    }


    /**
     * Argument order differs from slot order. mutableValue goes to fourth, which branch 6 reads as
     * the SyncJob whose folders are listed. mutableValue2 feeds the per-folder picker callback,
     * and mutableValue3 feeds the add-folder button.
     */
    public SwitchableComposable (MutableValue mutableValue, AppContext appContext, MutableValue mutableValue2, MutableValue mutableValue3) {
        kind = 6;

        this.fourth = mutableValue;
        this.first = appContext;
        this.second = mutableValue2;
        this.third = mutableValue3;
    }


    /**
     * Used by branch 4: list supplies the menu entries, transform2 renders each entry's content,
     * and transform and mutableValue are captured by each entry's click action.
     */
    public SwitchableComposable (List list, Transform transform, Transform transform2, MutableValue mutableValue) {
        kind = 4;

        this.second = list;
        this.first = transform;
        this.third = transform2;
        this.fourth = mutableValue;
    }


    /**
     * General constructor for the kinds without a typed constructor (0 to 3 and the default
     * branch); the caller must order the four objects as that branch casts them.
     */
    public SwitchableComposable (Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    /**
     * arg1 is the receiver scope, or the incoming Modifier in the default branch; arg2 is the
     * composer, and arg3 is the boxed changed-flags int. Branch 2 and the default ignore arg3 and
     * never skip.
     */
    @Override public final Object invoke (Object arg1, Object arg2, Object arg3) {
        byte kind = this.kind;
        int unchangedFlag = 2;
        Modifier modifierRoot = ModifierRoot.INSTANCE;
        // Only branch 2 uses this, to hold a scheduler found in the hosting view's tag.
        PrefetchScheduler taggedScheduler = null;
        // A remembered value equal to this sentinel means nothing has been stored yet at this
        // slot, which is why every remember below also recomputes when it sees it.
        SlotMarker empty = Slots.EMPTY;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int unchanged = 2;
                RunRecord recordOrSynthetic = (RunRecord)first;
                List recordFlat = (List)second;
                List recordFlat2 = (List)third;
                MutableValue mutableValue = (MutableValue)fourth;
                BoxScope boxScope = (BoxScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                // Bits 1 to 3 hold the state of the scope parameter. When they are zero the state
                // is unknown, so the composer compares the scope itself and records 4 for changed
                // or 2 for unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl)composer).changed(boxScope) ? 4 : unchanged;
                }
                // The body may be skipped only when bits 1 and 4 are set and bit 0 is clear, which
                // is masked value 18. Flags 18 stay skippable, while 20 (scope changed, 4 plus 16)
                // masks to 16 and forces the body to run.
                boolean dirty = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // shouldExecute decides from the force bit and dirty whether to run the body. The
                // else branch calls skipToGroupEnd so that the composer's slot position still
                // lands past this group.
                if (composerImpl.shouldExecute(intValue & 1, dirty)) {
                    // With no record, an empty-state view replaces the list.
                    if (recordOrSynthetic == null) {
                        composerImpl.startReplaceGroup(-424311414);
                        UiParts.emptyState(EmptyStates.NO_RECORD, composerImpl, 6);
                        composerImpl.end(false);
                    } else {
                        // An empty replace group gives the non-null branch its own group too, so
                        // switching between the two branches is handled as a group replacement.
                        composerImpl.startReplaceGroup(-424229729);
                        composerImpl.end(false);
                        Modifier listModifier = UiHelpers.alignInBox(modifierRoot, boxScope).then(SizeModifiers.fillMaxSize);
                        PaddingValuesImpl paddingValuesImpl2 = new PaddingValuesImpl(16.0F, 16.0F, 16.0F, 16.0F);
                        AlignmentFunction alignment = new AlignmentFunction((byte)7);
                        SpacedBy arrangement = new SpacedBy(12.0F, alignment);
                        // The item content is rebuilt only when the record or either list instance
                        // changes. mutableValue is not compared, so the one captured at the last
                        // rebuild stays in use.
                        boolean changed = composerImpl.changedInstance(recordOrSynthetic) | composerImpl.changedInstance(recordFlat) | composerImpl.changedInstance(recordFlat2);
                        Object obj = composerImpl.rememberedValue();
                        if (changed || obj == empty) {
                            StateActions actions = new StateActions(recordOrSynthetic, recordFlat, mutableValue, recordFlat2, (byte)2);
                            composerImpl.updateRememberedValue(actions);
                            obj = actions;
                        }
                        // The list fills the box with 16 units of padding on every side and 12
                        // units between items.
                        LazyLists.lazyColumn(24960, 490, null, null, arrangement, composerImpl, null, (Transform)obj, null, listModifier, paddingValuesImpl2, false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                FolderProgress progress = (FolderProgress)first;
                ArrayList upcomingNames = (ArrayList)second;
                ActiveRun activeRun = (ActiveRun)third;
                AppContext appContext = (AppContext)fourth;
                ColumnScope columnScope = (ColumnScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                // The body is skippable only when bit 4 is set and the force bit 0 is clear: flags
                // 16 can skip, and 17 cannot.
                boolean dirty = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(intValue & 1, dirty)) {
                    // Builds an outer column with 16 units of padding and 8 units between
                    // children, then nested row and column nodes. Each node is set up by the same
                    // steps: pick a measure policy, then create or reuse the node, then set the
                    // policy, locals, key hash, attach callback and modifier in that order.
                    Modifier paddedModifier = UiHelpers.padding(modifierRoot, 16.0F);
                    AlignmentFunction alignment = new AlignmentFunction((byte)7);
                    SpacedBy arrangement = new SpacedBy(8.0F, alignment);
                    HorizontalAlignment start = Alignments.START;
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, start, composerImpl, 6);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap localMap = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = ComposeUtil.materializeModifier(composerImpl, paddedModifier);
                    NodeFactory nodeFactory = UiNodeSetters.constructor;
                    composerImpl.startReusableNode();
                    // On first insertion a new node is created; on recomposition the existing node
                    // at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    Updater.set(composerImpl, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocalMap = UiNodeSetters.setLocalMap;
                    Updater.set(composerImpl, setLocalMap, localMap);
                    Integer boxedHash = hashCode;
                    NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
                    Updater.set(composerImpl, setKeyHash, boxedHash);
                    NodeCallback onAttach = UiNodeSetters.applyOnAttach;
                    Updater.apply(composerImpl, onAttach);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    Updater.set(composerImpl, setModifier, materialized);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    // The header row holds a status indicator, a weighted text column and then the
                    // control buttons.
                    RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
                    int rowHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier rowModifier = ComposeUtil.materializeModifier(composerImpl, modifierRoot);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, rowPolicy);
                    Updater.set(composerImpl, setLocalMap, rowLocalMap);
                    Outlined.setHashAndApply(rowHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater.set(composerImpl, setModifier, rowModifier);
                    boolean paused = activeRun.paused;
                    String folderName = activeRun.folderName;
                    int folderCount = activeRun.folderCount;
                    boolean pausedInBackground = activeRun.pausedInBackground;
                    // The spinner shows only while the run is neither paused nor paused in the
                    // background; either pause state shows the paused icon instead.
                    if (!paused && !pausedInBackground) {
                        composerImpl.startReplaceGroup(-1731103957);
                        ProgressIndicators.circular(SizeModifiers.size(modifierRoot, 22.0F), 0L, 2.5F, 0L, 0, 0.0F, composerImpl, 390, 58);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1731106373);
                        IconViews.icon(LazyLists.pausedIcon(), null, null, 0L, composerImpl, 48, 12);
                        composerImpl.end(false);
                    }
                    Spacers.spacer(composerImpl, SizeModifiers.width(modifierRoot, 12.0F));
                    // Weight 1 with fill true lets the text column take the row's remaining width,
                    // which pushes the buttons to the row's end.
                    LayoutWeight weight = new LayoutWeight(1.0F, true);
                    ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, start, composerImpl, 0);
                    int textColumnHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap textColumnLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier textColumnModifier = ComposeUtil.materializeModifier(composerImpl, weight);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, textColumnPolicy);
                    Updater.set(composerImpl, setLocalMap, textColumnLocalMap);
                    Outlined.setHashAndApply(textColumnHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater.set(composerImpl, setModifier, textColumnModifier);
                    Texts.text(Outlined.concat("Syncing \u201c", activeRun.jobName, "\u201d"), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
                            ((TextStyles)composerImpl.consume(TypographyLocals.LOCAL_TEXT_STYLES)).title, composerImpl, 0, 0, 131070);
                    // Picks one status line. An explicit pause wins, then the background-pause
                    // hint, then a folder prefix when the run has folders and a non-empty folder
                    // name. With folderIndex 1, folderCount 5 and folder Photos, it reads Folder 2
                    // of 5: Photos, a middle dot, then the progress status; the index is
                    // zero-based, hence the plus one.
                    UiParts.secondaryText(paused ? "Paused"
                            : pausedInBackground
                            ? "Paused while MelroMex is not on screen (turn on \u201cRun in the background\u201d in Settings)"
                            : folderCount > 0 && folderName.length() > 0
                            ? "Folder " + (activeRun.folderIndex + 1) + " of " + folderCount + ": " + folderName + " \u00b7 " + progress.status : progress.status, null, 0L, 0,
                            composerImpl, 0, 14);
                    // Closes the text column node; the buttons that follow still belong to the
                    // header row.
                    composerImpl.end(true);
                    // A paused run gets a resume button and a running one gets a pause button.
                    // Each action object is remembered per appContext, so a new one is made only
                    // when the context instance changes.
                    if (paused) {
                        composerImpl.startReplaceGroup(-1731078215);
                        boolean changedInstance = composerImpl.changedInstance(appContext);
                        Object obj = composerImpl.rememberedValue();
                        if (changedInstance || obj == empty) {
                            obj = new ResetActions(appContext, (byte)2);
                            composerImpl.updateRememberedValue(obj);
                        }
                        IconButtons.iconButton(1572864, composerImpl, (Producer)obj, UiParts.resumeButtonContent, null, null, null, false);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1731073839);
                        boolean changedInstance = composerImpl.changedInstance(appContext);
                        Object obj = composerImpl.rememberedValue();
                        if (changedInstance || obj == empty) {
                            obj = new ResetActions(appContext, (byte)3);
                            composerImpl.updateRememberedValue(obj);
                        }
                        IconButtons.iconButton(1572864, composerImpl, (Producer)obj, UiParts.pauseButtonContent, null, null, null, false);
                        composerImpl.end(false);
                    }
                    // The stop button appears in both states and uses its own slot after the pause
                    // or resume group.
                    boolean changedInstance = composerImpl.changedInstance(appContext);
                    Object obj2 = composerImpl.rememberedValue();
                    if (changedInstance || obj2 == empty) {
                        obj2 = new ResetActions(appContext, (byte)4);
                        composerImpl.updateRememberedValue(obj2);
                    }
                    IconButtons.iconButton(1572864, composerImpl, (Producer)obj2, UiParts.stopButtonContent, null, null, null, false);
                    // Closes the header row; the progress bar and text lines below go into the
                    // outer column.
                    composerImpl.end(true);
                    long bytesTotal = progress.bytesTotal;
                    int stepsDone = progress.stepsDone;
                    int stepsTotal = progress.stepsTotal;
                    long bytesDone = progress.bytesDone;
                    // Byte totals take precedence over step counts; no fraction means an indeterminate bar
                    Float fraction;
                    // For 300 of 1200 bytes the fraction is 0.25. The division is done in float,
                    // and coerceIn bounds the result to 0 through 1, so 1500 of 1200 shows as
                    // full.
                    if (bytesTotal > 0L) {
                        fraction = Ranges.coerceIn((float)bytesDone / bytesTotal, 0.0F, 1.0F);
                    } else if (stepsTotal > 0) {
                        // Without a byte total, step counts are used instead: 3 of 4 steps gives
                        // 0.75.
                        fraction = Ranges.coerceIn((float)stepsDone / stepsTotal, 0.0F, 1.0F);
                    } else {
                        fraction = null;
                    }
                    if (fraction != null) {
                        composerImpl.startReplaceGroup(-1867264002);
                        // The progress producer is rebuilt only when the fraction value changes.
                        boolean changed = composerImpl.changed(fraction);
                        Object obj3 = composerImpl.rememberedValue();
                        if (changed || obj3 == empty) {
                            obj3 = new ValueLambda(fraction, (byte)12);
                            composerImpl.updateRememberedValue(obj3);
                        }
                        ProgressIndicators.linear((Producer)obj3, SizeModifiers.fillMaxWidth, 0L, 0L, 0, 0.0F, null, composerImpl, 48);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1867260774);
                        ProgressIndicators.linearIndeterminate(SizeModifiers.fillMaxWidth, 0L, 0L, 0, 0.0F, composerImpl, 6);
                        composerImpl.end(false);
                    }
                    // Both branches open a replace group, so the single end after them always has
                    // a group to close.
                    if (progress.detail.length() > 0) {
                        composerImpl.startReplaceGroup(-1867257940);
                        UiParts.secondaryText(progress.detail, null, 0L, 1, composerImpl, 3072, 6);
                    } else {
                        composerImpl.startReplaceGroup(-2050388616);
                    }
                    composerImpl.end(false);
                    // Collects the summary pieces in order: bytes when a byte total exists, then
                    // steps or items read, then the start time. The start time is added
                    // unconditionally, so the joined line always has at least one piece. With no
                    // byte total, stepsTotal 0 and stepsDone 5, it reads 5 items read, a middle
                    // dot, then started and the time.
                    java.util.List parts = Checks.createListBuilder();
                    if (bytesTotal > 0L) {
                        DateTimeFormatter formatter = TimeFormats.FORMATTER;
                        String doneText = ByteFormat.format(bytesDone);
                        String totalText = ByteFormat.format(bytesTotal);
                        parts.add(new StringBuilder(doneText).append(" of ").append(totalText).toString());
                    }
                    // A positive step total shows done of total. Otherwise a positive done count
                    // alone shows as items read, and zero for both adds nothing.
                    if (stepsTotal > 0) {
                        parts.add(stepsDone + " of " + stepsTotal + " steps");
                    } else if (stepsDone > 0) {
                        parts.add(stepsDone + " items read");
                    }
                    DateTimeFormatter formatter = TimeFormats.FORMATTER;
                    parts.add("started ".concat(TimeFormats.formatTime(activeRun.startedAt)));
                    UiParts.secondaryText(Joins.joinToString(Checks.build(parts), " \u00b7 ", null, null, null, 62), null, 0L, 0, composerImpl, 0, 14);
                    // Queued job names follow the summary only when there are any.
                    if (!upcomingNames.isEmpty()) {
                        composerImpl.startReplaceGroup(-1867241798);
                        UiParts.secondaryText("Next: ".concat(Joins.joinToString(upcomingNames, ", ", null, null, null, 62)), null, 0L, 0, composerImpl, 0, 14);
                    } else {
                        composerImpl.startReplaceGroup(-2049874760);
                    }
                    composerImpl.end(false);
                    // Closes the outer column node opened at the start of this branch.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ItemLookup itemLookup = (ItemLookup)first;
                Modifier modifier = (Modifier)second;
                SourceState source = (SourceState)third;
                MutableValue mutableValue = (MutableValue)fourth;
                StateScope stateScope = (StateScope)arg1;
                Composer composer = (Composer)arg2;

                // This branch has no skip check and runs fully on every call. Each rememberedValue
                // call reads the next slot, so these remember steps must keep their order.
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // The cache is created once for this position with no keys, so the reset action
                // inside it keeps the mutableValue from the first composition.
                Object obj = composerImpl.rememberedValue();
                if (obj == empty) {
                    ResetStateAction resetAction = new ResetStateAction(mutableValue, (byte)7);
                    obj = new ComposableCache(stateScope, resetAction);
                    composerImpl.updateRememberedValue(obj);
                }
                ComposableCache cache = (ComposableCache)obj;

                // The holder wraps a reference that points at the cache and starts with a fresh
                // slot map. Like the cache, it is created only when its slot is empty.
                Object objBox = composerImpl.rememberedValue();
                if (objBox == empty) {
                    ConverterRef ref = new ConverterRef();
                    ref.cache = cache;
                    SlotMap emptySlots = SlotMaps.EMPTY;
                    ref.slots = new SlotMap();
                    objBox = new LayoutStateHolder(ref);
                    composerImpl.updateRememberedValue(objBox);
                }
                LayoutStateHolder holder = (LayoutStateHolder)objBox;

                // Prefetch setup runs only when an item lookup is given; otherwise an empty group
                // takes its place.
                if (itemLookup != null) {
                    composerImpl.startReplaceGroup(1743490539);
                    composerImpl.startReplaceGroup(887527095);
                    // A configured scheduler takes priority; when none is set, one comes from the
                    // hosting Android view.
                    PrefetchScheduler scheduler = PrefetchSchedulers.configured;
                    if (scheduler != null) {
                        composerImpl.startReplaceGroup(1345554384);
                    } else {
                        composerImpl.startReplaceGroup(1345603457);
                        View view = (View)composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView);
                        boolean viewChanged = composerImpl.changed(view);
                        Object obj2 = composerImpl.rememberedValue();
                        // The view's scheduler is looked up again only when the view instance
                        // changes.
                        if (viewChanged || obj2 == empty) {
                            // Reuse the scheduler cached on the view, or create and cache one
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            if (tag instanceof PrefetchScheduler) {
                                taggedScheduler = (PrefetchScheduler)tag;
                            }
                            if (taggedScheduler == null) {
                                // The new scheduler is stored on the view under a fixed tag id, so
                                // other layouts in the same view find and reuse it instead of
                                // creating another.
                                obj2 = new ViewPrefetchScheduler(view);
                                view.setTag(R.id.compose_prefetch_scheduler, obj2);
                            } else {
                                obj2 = taggedScheduler;
                            }
                            composerImpl.updateRememberedValue(obj2);
                        }
                        scheduler = (PrefetchScheduler)obj2;
                    }
                    // The first end closes the scheduler-choice group and the second closes the
                    // group opened just before it; the outer lookup group closes after the effect
                    // below.
                    composerImpl.end(false);
                    composerImpl.end(false);

                    // These four values serve both as captures for the state actions and as keys
                    // for the lifecycle effect.
                    Object[] valuesRef = {itemLookup, cache, holder, scheduler};
                    boolean changed = composerImpl.changed(itemLookup) | composerImpl.changedInstance(cache) | composerImpl.changedInstance(holder) | composerImpl.changedInstance(scheduler);
                    Object obj3 = composerImpl.rememberedValue();
                    if (changed || obj3 == empty) {
                        obj3 = new StateActions(itemLookup, cache, holder, scheduler, (byte)4);
                        composerImpl.updateRememberedValue(obj3);
                    }
                    Transform keysRef = (Transform)obj3;
                    // Each copied key is compared with its previous value in turn. Any change, or
                    // an empty slot, replaces the remembered effect with a new one built around
                    // keysRef.
                    Object[] keys = Arrays.copyOf(valuesRef, 4);
                    boolean keysChanged = false;
                    for (Object key : keys) {
                        keysChanged |= composerImpl.changed(key);
                    }
                    Object obj4 = composerImpl.rememberedValue();
                    if (keysChanged || obj4 == empty) {
                        composerImpl.updateRememberedValue(new LifecycleStateEffect(keysRef));
                    }
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1744076749);
                    composerImpl.end(false);
                }

                int defaultFlags = LayoutConstants.DEFAULT_FLAGS;
                if (itemLookup != null) {
                    // The prefetch element is chained after the caller's modifier only when a
                    // lookup exists.
                    Modifier withPrefetch = modifier.then(new PrefetchElement(itemLookup));
                    if (withPrefetch != null) {
                        modifier = withPrefetch;
                    }
                }
                // The measure content is rebuilt when the cache or source changes, and it drives
                // the subcompose layout together with the holder.
                boolean changed = composerImpl.changed(cache) | composerImpl.changed(source);
                Object obj5 = composerImpl.rememberedValue();
                if (changed || obj5 == empty) {
                    obj5 = new PairLambda(cache, source, (byte)18);
                    composerImpl.updateRememberedValue(obj5);
                }
                SubcomposeLayouts.subcomposeLayout(holder, modifier, (ComposableContent)obj5, composerImpl, 8);
                return unit;
            }
            case 3: {
                ThemeContext content = (ThemeContext)first;
                ImageVector icon = (ImageVector)second;
                String str = (String)third;
                String str2 = (String)fourth;
                ColumnScope columnScope = (ColumnScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                boolean dirty = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(intValue & 1, dirty)) {
                    // The outer column has 20 units of padding and 10 units between children, and
                    // holds a header row followed by the caller's content.
                    Modifier paddedModifier = UiHelpers.padding(modifierRoot, 20.0F);
                    AlignmentFunction alignment = new AlignmentFunction((byte)7);
                    SpacedBy arrangement = new SpacedBy(10.0F, alignment);
                    HorizontalAlignment start = Alignments.START;
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, start, composerImpl, 6);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap localMap = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = ComposeUtil.materializeModifier(composerImpl, paddedModifier);
                    NodeFactory nodeFactory = UiNodeSetters.constructor;
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    Updater.set(composerImpl, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocalMap = UiNodeSetters.setLocalMap;
                    Updater.set(composerImpl, setLocalMap, localMap);
                    Integer boxedHash = hashCode;
                    NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
                    Updater.set(composerImpl, setKeyHash, boxedHash);
                    NodeCallback onAttach = UiNodeSetters.applyOnAttach;
                    Updater.apply(composerImpl, onAttach);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    Updater.set(composerImpl, setModifier, materialized);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
                    int rowHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier rowModifier = ComposeUtil.materializeModifier(composerImpl, modifierRoot);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, rowPolicy);
                    Updater.set(composerImpl, setLocalMap, rowLocalMap);
                    Outlined.setHashAndApply(rowHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater.set(composerImpl, setModifier, rowModifier);
                    // A non-null icon is drawn in the theme's primary color and followed by a
                    // 12-unit gap; a null icon leaves only an empty group.
                    if (icon != null) {
                        composerImpl.startReplaceGroup(-1165176034);
                        IconViews.icon(icon, null, null, ((ColorSet)composerImpl.consume(ColorLocals.LOCAL_COLORS)).primary, composerImpl, 48, 4);
                        Spacers.spacer(composerImpl, SizeModifiers.width(modifierRoot, 12.0F));
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1165013625);
                        composerImpl.end(false);
                    }
                    ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, start, composerImpl, 0);
                    int textColumnHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                    LocalMap textColumnLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier textColumnModifier = ComposeUtil.materializeModifier(composerImpl, modifierRoot);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, textColumnPolicy);
                    Updater.set(composerImpl, setLocalMap, textColumnLocalMap);
                    Outlined.setHashAndApply(textColumnHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater.set(composerImpl, setModifier, textColumnModifier);
                    // The title always shows; the second line appears only when str2 is non-null.
                    Texts.text(str, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((TextStyles)composerImpl.consume(TypographyLocals.LOCAL_TEXT_STYLES)).title, composerImpl, 0, 0,
                            131070);
                    if (str2 != null) {
                        composerImpl.startReplaceGroup(1714793860);
                        UiParts.secondaryText(str2, null, 0L, 0, composerImpl, 0, 14);
                    } else {
                        composerImpl.startReplaceGroup(1619020369);
                    }
                    composerImpl.end(false);
                    // These ends close the text column and the header row. content is then rendered
                    // inside the outer column, so its content appears below the header.
                    composerImpl.end(true);
                    composerImpl.end(true);
                    Integer contentFlags = 6;
                    // The content is rendered with the shared ColumnScope instance, not the
                    // columnScope argument.
                    content.render(ColumnScope.INSTANCE, composerImpl, contentFlags);
                    // Closes the outer column node.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Iterable list = (List)second;
                Transform transform = (Transform)first;
                Transform transform2 = (Transform)third;
                MutableValue mutableValue = (MutableValue)fourth;
                ColumnScope columnScope = (ColumnScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                boolean dirty = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(intValue & 1, dirty)) {
                    // Adds one menu item per list element. Positions are not keyed by item, so
                    // after a reorder each slot compares against the element that used to be at
                    // its position and rebuilds the click action when the instance differs.
                    for (Object item : list) {
                        // Each item's label content is remembered through the composable-lambda
                        // helper and built from transform2 and the item.
                        ThemeContext composableLambdaInstance = ComposableLambdas.remember(-23204225, new PairLambda(transform2, item, (byte)4), composerImpl);
                        boolean changed = composerImpl.changed(transform) | composerImpl.changedInstance(item);
                        Object obj2 = composerImpl.rememberedValue();
                        if (changed || obj2 == empty) {
                            // The click action captures transform, the item and mutableValue;
                            // mutableValue is not one of the keys.
                            obj2 = new TaskStep(transform, item, mutableValue, (byte)2);
                            composerImpl.updateRememberedValue(obj2);
                        }
                        Dialogs.menuItem(composableLambdaInstance, (Producer)obj2, null, null, false, null, null, composerImpl, 6, 508);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ComposableContent composableContent = (ComposableContent)first;
                Label label = (Label)second;
                Combiner composableContent2 = (Combiner)third;
                Producer fPS = (Producer)fourth;
                Scope scope = (Scope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl)composer).changed(scope) ? 4 : unchangedFlag;
                }
                boolean dirty = (intValue & 0x13) != 18;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(skipFlag, dirty)) {
                    // The label text comes from calling composableContent with the composer. A
                    // blank result fails the precondition before any decoration happens.
                    String str = (String)composableContent.invoke(composerImpl, 0);
                    if (TextChecks.isBlank(str)) {
                        Precondition.check("Label must not be blank");
                    }
                    // Passes the scope's state bits from positions 1 to 3 on at positions 10 to
                    // 12. For example, flags 4 shifted by 9 give 2048, which survives the 0x1c00
                    // mask.
                    FieldDecorator.DEFAULT.decorate(str, Boolean.TRUE, scope, composableContent2, fPS, composerImpl, intValue << 9 & 0x1c00);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                MutableValue mutableValue = (MutableValue)fourth;
                AppContext appContext = (AppContext)first;
                MutableValue mutableValue2 = (MutableValue)second;
                MutableValue mutableValue3 = (MutableValue)third;
                ColumnScope columnScope = (ColumnScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                boolean dirty = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(intValue & 1, dirty)) {
                    // An empty source list shows a hint line. Both branches open a group, so the
                    // single end below closes either one.
                    if (((SyncJob)mutableValue.getValue()).getSources().isEmpty()) {
                        composerImpl.startReplaceGroup(-344076996);
                        UiParts.secondaryText("No folders yet.", null, 0L, 0, composerImpl, 6, 14);
                    } else {
                        composerImpl.startReplaceGroup(-2076425374);
                    }
                    composerImpl.end(false);

                    composerImpl.startReplaceGroup(-344074395);
                    // The job value is read again here, so the loop lists the sources of the job
                    // as it stands at this point.
                    Iterator<SourceFolder> iterator = ((SyncJob)mutableValue.getValue()).getSources().iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object objN = iterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after passing Integer.MAX_VALUE, and in that
                        // case an overflow error is thrown.
                        if (index < 0) {
                            Checks.throwIndexOverflow();
                            throw null;
                        }
                        SourceFolder sourceFolder = (SourceFolder)objN;
                        // The update, picker and remove callbacks each take their own slot and are
                        // rebuilt only when the folder at this position is a different instance.
                        boolean changed = composerImpl.changedInstance(sourceFolder);
                        Object obj = composerImpl.rememberedValue();
                        if (changed || obj == empty) {
                            obj = new SourceUpdater(mutableValue, sourceFolder, (byte)1);
                            composerImpl.updateRememberedValue(obj);
                        }
                        Transform updateSourceFolder = (Transform)obj;
                        boolean changed2 = composerImpl.changedInstance(sourceFolder);
                        Object obj2 = composerImpl.rememberedValue();
                        if (changed2 || obj2 == empty) {
                            obj2 = new SourceUpdater(sourceFolder, mutableValue2);
                            composerImpl.updateRememberedValue(obj2);
                        }
                        Producer openFolderPicker = (Producer)obj2;
                        boolean changed3 = composerImpl.changedInstance(sourceFolder);
                        Object obj3 = composerImpl.rememberedValue();
                        if (changed3 || obj3 == empty) {
                            obj3 = new SourceUpdater(mutableValue, sourceFolder);
                            composerImpl.updateRememberedValue(obj3);
                        }
                        Producer removeSourceFolder = (Producer)obj3;
                        Producer moveSourceFolder;
                        // Only folders after the first get a move callback, keyed on both index
                        // and folder; the first row receives null.
                        if (index > 0) {
                            composerImpl.startReplaceGroup(-2100615724);
                            boolean changed5 = composerImpl.changed(index) | composerImpl.changedInstance(sourceFolder);
                            Object obj5 = composerImpl.rememberedValue();
                            if (changed5 || obj5 == empty) {
                                obj5 = new ListAction((byte)1, index, sourceFolder, mutableValue);
                                composerImpl.updateRememberedValue(obj5);
                            }
                            moveSourceFolder = (Producer)obj5;
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(-2100454897);
                            composerImpl.end(false);
                            moveSourceFolder = null;
                        }
                        JobEditorUtils.FolderRow(appContext, sourceFolder, updateSourceFolder, openFolderPicker, removeSourceFolder, moveSourceFolder, composerImpl, 8 | SourceFolder.$stable << 3);
                        index = nextIndex;
                    }
                    composerImpl.end(false);

                    // The add-folder action is remembered once with no keys, so it keeps the
                    // mutableValue3 from the first composition.
                    Object obj7 = composerImpl.rememberedValue();
                    if (obj7 == empty) {
                        obj7 = new ValueLambda(mutableValue3, (byte)26);
                        composerImpl.updateRememberedValue(obj7);
                    }
                    ListUtils.button((Producer)obj7, null, false, null, null, null, null, EditorTexts.addFolderContent, composerImpl, 805306374, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                AppContext appContext = (AppContext)first;
                ActiveRun activeRun = (ActiveRun)third;
                StateSource stateSource = (StateSource)fourth;
                Iterable list = (List)second;
                ItemScope listScope = (ItemScope)arg1;
                Composer composer = (Composer)arg2;
                int intValue = (Integer)arg3;

                boolean dirty = (intValue & 0x11) != 16;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(skipFlag, dirty)) {
                    // Removes the active job's id from the queue, so the panel lists only the
                    // other queued jobs.
                    Iterable queuedIds = ((SyncState)stateSource.getValue()).queuedJobIds;
                    ArrayList otherIds = new ArrayList<>();
                    for (Object id : queuedIds) {
                        if (!Checks.matchesId((String)id, activeRun.jobId)) {
                            otherIds.add(id);
                        }
                    }
                    // Each remaining id is matched by linear search over the jobs list. Ids with
                    // no matching job, or whose job has a null name, are left out. With queue a,
                    // b, c, active job b and only a in the list named Photos, names ends up
                    // holding only Photos.
                    ArrayList names = new ArrayList<>();
                    int size = otherIds.size();
                    int position = 0;
                    while (position < size) {
                        Object objId = otherIds.get(position);
                        position++;
                        String str = (String)objId;
                        Iterator it = list.iterator();
                        Object objN;
                        do {
                            if (!it.hasNext()) {
                                objN = null;
                                break;
                            }
                            objN = it.next();
                        } while (!Checks.matchesId(((SyncJob)objN).getId(), str));
                        SyncJob model = (SyncJob)objN;
                        String name;
                        if (model != null) {
                            name = model.getName();
                        } else {
                            name = null;
                        }
                        if (name != null) {
                            names.add(name);
                        }
                    }
                    // The panel is capped at 900 units wide.
                    UiHelpers.activeRunPanel(appContext, activeRun, names, SizeModifiers.widthIn(modifierRoot, 0.0F, 900.0F, 1), composerImpl, 3080);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ItemState itemState = (ItemState)first;
                ItemSource itemSource = (ItemSource)second;
                FieldValue fieldValue = (FieldValue)third;
                ScopeHandle scopeHandle = (ScopeHandle)fourth;
                Modifier modifier = (Modifier)arg1;
                Composer composer = (Composer)arg2;

                // Returns a Modifier rather than Unit, and wraps all the work in one replace group
                // that closes just before the return.
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.startReplaceGroup(-84507373);
                // The toggle state is recreated whenever the enabled local changes value.
                boolean enabled = (Boolean)composerImpl.consume(Locals.LOCAL_ENABLED);
                boolean changed = composerImpl.changed(enabled);
                Object obj = composerImpl.rememberedValue();
                if (changed || obj == empty) {
                    obj = new ToggleState(enabled);
                    composerImpl.updateRememberedValue(obj);
                }
                ToggleState toggleState = (ToggleState)obj;
                // specified is 0 only when the item color equals 16L, and the handler path
                // requires it to be 1.
                int specified = itemState.color == 16L ? 0 : 1;
                // The handler is attached only when the window has focus, the item source is
                // active, the selection is collapsed and the color check passes. Otherwise the
                // root modifier is returned, not arg1.
                if ((Boolean)((WindowState)(WindowInfo)composerImpl.consume(Locals.LOCAL_WINDOW)).focused.getValue() && itemSource.isActive() && (TextSpan.isCollapsed(fieldValue.selection) && specified != 0)) {
                    composerImpl.startReplaceGroup(-707487962);
                    StyledText text = fieldValue.text;
                    long selection = fieldValue.selection;
                    TextSpan span = new TextSpan(selection);
                    boolean changedInstance = composerImpl.changedInstance(toggleState);
                    Object effect = composerImpl.rememberedValue();
                    if (changedInstance || effect == empty) {
                        effect = new EffectBlock(toggleState, null, (byte)11);
                        composerImpl.updateRememberedValue(effect);
                    }
                    // The effect is keyed on the text and the selection span, so it restarts when
                    // either changes, and it uses the toggle state remembered above.
                    ComposeUtil.launchedEffect(text, span, (ComposableContent)effect, composerImpl);
                    // The handler is rebuilt if any of its five captured values differs from the
                    // last composition.
                    boolean changedInstance2 = composerImpl.changedInstance(toggleState) | composerImpl.changedInstance(scopeHandle) | composerImpl.changed(fieldValue) | composerImpl.changedInstance(itemSource) | composerImpl.changed(itemState);
                    Object handler = composerImpl.rememberedValue();
                    if (changedInstance2 || handler == empty) {
                        handler = new HandlerLambda(toggleState, scopeHandle, fieldValue, itemSource, itemState, (byte)4);
                        composerImpl.updateRememberedValue(handler);
                    }
                    modifierRoot = ListUtils.withHandler(modifier, (Transform)handler);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-705473241);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
                return modifierRoot;
            }
        }
    }
}
