/*
 * Renders the body of a sync job's detail card as a lambda taking a column scope, a composer and
 * change flags. It emits a column padded by 16 and spaced 10 apart. In order, the column holds: a
 * header row (mode icon, name with chips, overflow menu), a destination row and a schedule row.
 * These are followed by an optional waiting notice, a divider, an empty-folders hint, one row per
 * source folder and a flow row of actions. Every layout node is emitted by the same steps: compute
 * the measure policy, key hash, locals and materialized modifier, then create or reuse a node and
 * set those four properties. Each node is closed by end(true) in reverse nesting order. All data
 * and callbacks come in through the constructor, and the only state touched is menuExpanded,
 * through two remembered lambdas.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.FolderStatus;
import app.melromex.model.JobStatus;
import app.melromex.model.LocationKind;
import app.melromex.model.ScheduleKind;
import app.melromex.model.SourceFolder;
import app.melromex.model.SyncJob;

import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Map;

public final class SyncJobDetailsContent implements TriCombiner {
    public final JobStatus status;
    public final ActiveRun activeRun;
    public final SyncJob job;
    public final boolean selected;
    /**
     * This shared value drives the overflow menu: the icon button and the dismiss lambda both hold
     * it, and it is read to decide whether the dropdown is expanded.
     */
    public final MutableValue menuExpanded;
    public final Producer onEdit;
    public final Producer onRunNow;
    public final Producer onDuplicate;
    public final Producer onExport;
    public final Producer onDelete;
    public final LocationKind destinationKind;
    public final AppContext appContext;
    /**
     * This is the reference time passed to ScheduleFormat.nextRun and folderRow, and compared
     * against the next run. It is fixed for this lambda instance.
     */
    public final long now;
    /**
     * The map is keyed by folder id; a folder with no entry gets null passed to its row.
     */
    public final Map folderStatuses;
    public final Producer onAddFolder;
    public final Producer onRemoveFolder;
    public final Producer onOpenFolder;


    public SyncJobDetailsContent(JobStatus jobStatus, ActiveRun activeRun, SyncJob syncJob, boolean z, MutableValue mutableValue, Producer producer, Producer producer2, Producer producer3, Producer producer4, Producer producer5, LocationKind locationKind, AppContext appContext, long j, Map map, Producer producer6, Producer producer7, Producer producer8) {
        this.status = jobStatus;
        this.activeRun = activeRun;
        this.job = syncJob;
        this.selected = z;
        this.menuExpanded = mutableValue;
        this.onEdit = producer;
        this.onRunNow = producer2;
        this.onDuplicate = producer3;
        this.onExport = producer4;
        this.onDelete = producer5;
        this.destinationKind = locationKind;
        this.appContext = appContext;
        this.now = j;
        this.folderStatuses = map;
        this.onAddFolder = producer6;
        this.onRemoveFolder = producer7;
        this.onOpenFolder = producer8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnContentScope it = (ColumnContentScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;

        // Calling getClass only forces a null check on the scope, which would throw before
        // anything is emitted.
        it.getClass();
        // shouldRun is false only when (changed & 0x11) is exactly 16. Only then can shouldExecute
        // skip the whole body and fall through to skipToGroupEnd.
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier padded = UiKit.padding(modifier, 16.0F);
            SpacedArrangement columnSpacing = new SpacedArrangement(10.0F, new AlignmentFunction((byte) 7));
            HorizontalAlignment start = Alignments.startHorizontal;
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(columnSpacing, start, composerImpl, 6);
            // The compound key hash identifies this position in the composition; it is written to
            // the node so the node's state can be tied to its place.
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot columnLocals = composerImpl.currentCompositionLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composerImpl, padded);
            UiNodeHolder.companion.getClass();
            NodeConstructor constructor = UiNodeCompanion.constructor;
            composerImpl.startReusableNode();
            // When inserting (first composition here) a node is created from the constructor.
            // Otherwise the existing node at this slot is reused, and the setters below only
            // update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
            // The order is measure policy, locals, key hash plus its apply action, then modifier.
            // Each later row repeats this order, with setCompositeKeyHash folding the two key-hash
            // steps into one call.
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdater setLocals = UiNodeCompanion.setLocals;
            NodeUpdates.set(composerImpl, setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            NodeUpdater setKeyHash = UiNodeCompanion.setKeyHash;
            NodeUpdates.set(composerImpl, setKeyHash, columnHashValue);
            NodeAction applyKeyHash = UiNodeCompanion.applyKeyHash;
            NodeUpdates.run(composerImpl, applyKeyHash);
            NodeUpdater setModifier = UiNodeCompanion.setModifier;
            NodeUpdates.set(composerImpl, setModifier, columnModifier);

            // Header row: mode icon, name with chips, overflow menu
            VerticalAlignment centerVertical = Alignments.centerVertical;
            HorizontalArrangement startArrangement = Arrangements.start;
            // This header row centers its children vertically and packs them from the start; the
            // nested columns and boxes below use the same setup steps.
            RowMeasurePolicy headerPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertical, composerImpl, 48);
            int headerHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot headerLocals = composerImpl.currentCompositionLocalMap();
            UiModifier headerModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, headerPolicy);
            NodeUpdates.set(composerImpl, setLocals, headerLocals);
            ComposeSupport.setCompositeKeyHash(headerHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            NodeUpdates.set(composerImpl, setModifier, headerModifier);
            SyncJob job = this.job;
            VectorIcon modeIcon = UiKit.modeIcon(job.getMode());
            CompositionLocalKey localColorScheme = ColorSchemes.localColorScheme;
            Icons.icon(modeIcon, null, null, ((ColorScheme) composerImpl.consume(localColorScheme)).primary, composerImpl, 48, 4);
            CoroutineUtils.spacer(composerImpl, SizeModifiers.width(modifier, 12.0F));
            // A weight of 1 with fill true makes the title column take all width the icon, spacer
            // and menu box leave over, which pushes the menu to the end.
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy titlePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, start, composerImpl, 0);
            int titleHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot titleLocals = composerImpl.currentCompositionLocalMap();
            UiModifier titleModifier = ModifierMaterializer.materialize(composerImpl, weight);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, titlePolicy);
            NodeUpdates.set(composerImpl, setLocals, titleLocals);
            ComposeSupport.setCompositeKeyHash(titleHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            NodeUpdates.set(composerImpl, setModifier, titleModifier);
            String name = job.getName();
            CompositionLocalKey localTypography = Typographies.localTypography;
            Texts.text(name, null, 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, ((Typography) composerImpl.consume(localTypography)).titleStyle, composerImpl, 0, 24960, 110590);
            boolean selected = this.selected;
            // The chips are laid out by a flow row spaced 6 horizontally and 4 vertically, and
            // draw from the job and the selected flag.
            ComposerFlags.flowRow(null, new SpacedArrangement(6.0F, new AlignmentFunction((byte) 7)), new SpacedArrangement(4.0F, new AlignmentFunction((byte) 7)), null, 0, 0,
                    ContentRenderer.lambda(-1621499916, new LazyComposableFactory((byte) 2, job, selected), composerImpl), composerImpl, 1573296, 57);
            // This closes the title column before the menu box opens as the header row's last
            // child.
            composerImpl.end(true);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot boxLocals = composerImpl.currentCompositionLocalMap();
            UiModifier boxModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeUpdates.set(composerImpl, setLocals, boxLocals);
            ComposeSupport.setCompositeKeyHash(boxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            NodeUpdates.set(composerImpl, setModifier, boxModifier);
            // RememberSlots.EMPTY marks a slot with no value yet. The menu toggle lambda is
            // therefore built once, on first composition, and the same Producer is handed to the
            // icon button on every pass.
            Object toggleMenu = composerImpl.rememberedValue();
            MutableValue menuExpanded = this.menuExpanded;
            EmptyMarker empty = RememberSlots.EMPTY;
            if (toggleMenu == empty) {
                toggleMenu = new ValueLambda(menuExpanded, (byte) 5);
                composerImpl.updateRememberedValue(toggleMenu);
            }
            Buttons.iconButton(1572870, composerImpl, (Producer) toggleMenu, ContentRenderer.lambda(1639832651, new JobIconContent(job, (byte) 2), composerImpl), null, null, null, false);
            boolean expanded = (Boolean) menuExpanded.getValue();
            // The dismiss lambda is remembered the same way, in the next slot; the two
            // rememberedValue calls must stay in this order or they would read each other's slots.
            Object dismissMenu = composerImpl.rememberedValue();
            if (dismissMenu == empty) {
                dismissMenu = new ValueLambda(menuExpanded, (byte) 6);
                composerImpl.updateRememberedValue(dismissMenu);
            }
            // Each menu item receives its own callback together with menuExpanded, so the items
            // can close the menu as part of their action.
            Menus.dropdownMenu(expanded, (Producer) dismissMenu, null, 0L, null, null, null, 0L, 0.0F,
                    ContentRenderer.lambda(-1647640220, new SyncJobComposable(this.onEdit, this.onRunNow, this.onDuplicate, this.onExport, this.onDelete, menuExpanded, job), composerImpl), composerImpl, 48, 2044);
            // The first end closes the menu box, and the second closes the header row.
            composerImpl.end(true);
            composerImpl.end(true);

            // Destination row
            RowMeasurePolicy destinationPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertical, composerImpl, 48);
            int destinationHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot destinationLocals = composerImpl.currentCompositionLocalMap();
            UiModifier destinationModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, destinationPolicy);
            NodeUpdates.set(composerImpl, setLocals, destinationLocals);
            ComposeSupport.setCompositeKeyHash(destinationHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            NodeUpdates.set(composerImpl, setModifier, destinationModifier);
            Icons.icon(UiKit.locationIcon(this.destinationKind), null, SizeModifiers.size(modifier, 18.0F), ((ColorScheme) composerImpl.consume(localColorScheme)).subdued, composerImpl, 432, 0);
            CoroutineUtils.spacer(composerImpl, SizeModifiers.width(modifier, 8.0F));
            AppContext appContext = this.appContext;
            LocationRegistry formatter = appContext.formatter;
            SettingsStore settings = appContext.settings;
            // The destination text is "To " followed by the formatter's description of the job's
            // destination.
            DetailTexts.DetailText(ComposeSupport.join("To ", formatter.describe(job.getDestination())), null, 0L, 2, composerImpl, 3072, 6);
            composerImpl.end(true);

            // Schedule row
            RowMeasurePolicy schedulePolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertical, composerImpl, 48);
            int scheduleHash = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot scheduleLocals = composerImpl.currentCompositionLocalMap();
            UiModifier scheduleModifier = ModifierMaterializer.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, schedulePolicy);
            NodeUpdates.set(composerImpl, setLocals, scheduleLocals);
            ComposeSupport.setCompositeKeyHash(scheduleHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            NodeUpdates.set(composerImpl, setModifier, scheduleModifier);
            Icons.icon(ScheduleIcons.scheduleIcon(), null, SizeModifiers.size(modifier, 18.0F), ((ColorScheme) composerImpl.consume(localColorScheme)).subdued, composerImpl, 432, 0);
            CoroutineUtils.spacer(composerImpl, SizeModifiers.width(modifier, 8.0F));
            // The next run time is looked up only when scheduled syncs are enabled in the current
            // settings; otherwise it stays null and no "next" or "due" text can appear.
            boolean scheduledSyncs = settings.current().getBackground().getScheduledSyncs();
            JobStatus status = this.status;
            long now = this.now;
            Long nextRun;
            if (scheduledSyncs) {
                DateTimeFormatter scheduleFormatter = ScheduleFormat.FORMATTER;
                nextRun = ScheduleFormat.nextRun(job, status, now);
            } else {
                nextRun = null;
            }
            DateTimeFormatter scheduleFormatter = ScheduleFormat.FORMATTER;
            String schedule = ScheduleFormat.describeSchedule(job.getSchedule());
            ScheduleKind kind = job.getSchedule().getKind();
            ScheduleKind manual = ScheduleKind.MANUAL;
            // Manual schedules get no suffix. Otherwise, disabled automatic syncs get the settings
            // notice, a null next run gets nothing, a next run at or before now reads "due now",
            // and a later one reads "next" plus its formatted time. Example with now 1000: next
            // run 900 gives " · due now", and 5000 gives " · next " plus TimeFormat.format(5000).
            String suffix = "";
            if (kind != manual) {
                if (!settings.current().getBackground().getScheduledSyncs()) {
                    suffix = " \u00b7 automatic syncs are off in Settings";
                } else if (nextRun != null) {
                    if (nextRun <= now) {
                        suffix = " \u00b7 due now";
                    } else {
                        DateTimeFormatter timeFormatter = TimeFormat.FORMATTER;
                        suffix = " \u00b7 next ".concat(TimeFormat.format(nextRun));
                    }
                }
            }
            DetailTexts.DetailText(schedule.concat(suffix), null, 0L, 0, composerImpl, 0, 14);
            composerImpl.end(true);

            // Waiting notice, only while no run is active
            int waitingLength = status.getWaiting().length();
            ActiveRun activeRun = this.activeRun;
            // The notice appears only when the status has non-empty waiting text and no run is
            // active, so a running job hides it.
            if (waitingLength > 0 && activeRun == null) {
                // Each branch opens its own replace group with its own key, so switching between
                // showing and hiding the notice replaces that part of the composition instead of
                // mismatching slots.
                composerImpl.startReplaceGroup(123166230);
                RowMeasurePolicy waitingPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertical, composerImpl, 48);
                int waitingHash = Long.hashCode(composerImpl.compoundKeyHash);
                MapSnapshot waitingLocals = composerImpl.currentCompositionLocalMap();
                UiModifier waitingModifier = ModifierMaterializer.materialize(composerImpl, modifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdates.set(composerImpl, setMeasurePolicy, waitingPolicy);
                NodeUpdates.set(composerImpl, setLocals, waitingLocals);
                ComposeSupport.setCompositeKeyHash(waitingHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdates.set(composerImpl, setModifier, waitingModifier);
                // The icon and the text use the same pair of colors: one when the theme is dark,
                // the other otherwise.
                Icons.icon(UiResources.waitingIcon(), null, SizeModifiers.size(modifier, 18.0F),
                        ColorSchemeChecks.isDark((ColorScheme) composerImpl.consume(localColorScheme)) ? UiKit.color(4294952299L) : UiKit.color(4288305920L),
                        composerImpl, 432, 0);
                CoroutineUtils.spacer(composerImpl, SizeModifiers.width(modifier, 8.0F));
                String waiting = status.getWaiting();
                TextStyle captionStyle = ((Typography) composerImpl.consume(localTypography)).captionStyle;
                Texts.text(waiting, null, ColorSchemeChecks.isDark((ColorScheme) composerImpl.consume(localColorScheme)) ? UiKit.color(4294952299L) : UiKit.color(4288305920L), 0L, null, null, 0L,
                        0L, 0, false, 0, 0, captionStyle, composerImpl, 0, 0, 131066);
                composerImpl.end(true);
                // end(true) closes the notice row node, and end(false) closes the replace group.
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(123559279);
                composerImpl.end(false);
            }
            Checks.divider(null, 0.0F, 0L, composerImpl, 0, 7);
            // The hint is emitted only for a job with no source folders. Both branches open a
            // replace group, which the end(false) after them closes.
            if (job.getSources().isEmpty()) {
                composerImpl.startReplaceGroup(-134558449);
                DetailTexts.DetailText("No folders yet. Tap to add the folders to sync.", null, 0L, 0, composerImpl, 6, 14);
            } else {
                composerImpl.startReplaceGroup(123713039);
            }
            composerImpl.end(false);
            // All folder rows sit in one replace group, so a change in the folder count only
            // changes the contents of that group.
            composerImpl.startReplaceGroup(-134555663);
            Iterator<SourceFolder> iterator = job.getSources().iterator();
            Map folderStatuses = this.folderStatuses;
            while (iterator.hasNext()) {
                SourceFolder folder = iterator.next();
                // A row is marked active when the active run's folderId equals this folder's id.
                // With no active run, null is compared with the id, so the row is not active
                // unless the id is null.
                UiKit.folderRow(appContext, folder, (FolderStatus) folderStatuses.get(folder.getId()),
                        Checks.areEqual(activeRun != null ? activeRun.folderId : null, folder.getId()),
                        now, composerImpl, SourceFolder.$stable << 3 | 8 | FolderStatus.$stable << 6);
            }
            composerImpl.end(false);
            // The action buttons wrap with 8 horizontal and 4 vertical spacing. They receive the
            // active run, the selection, the folder and run callbacks, the job status and the
            // per-folder statuses.
            ComposerFlags.flowRow(null, new SpacedArrangement(8.0F, new AlignmentFunction((byte) 7)), new SpacedArrangement(4.0F, new AlignmentFunction((byte) 7)), null, 0, 0,
                    ContentRenderer.lambda(-616299954, new JobActionsContent(activeRun, selected, this.onAddFolder, this.onRemoveFolder, job, this.onRunNow, status, this.onOpenFolder, folderStatuses), composerImpl),
                    composerImpl, 1573296, 57);
            // This closes the outer column opened at the start of the body.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
