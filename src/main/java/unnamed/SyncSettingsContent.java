/*
 * Composes the sections of sync and settings screens as a three-argument composable lambda. The
 * kind chosen at construction decides both which section invoke emits and how the three stored
 * objects are read. Each branch first casts the scope, the composer and the flags. It then either
 * emits its UI or, when the composer reports nothing to do, skips its group. Event handlers are
 * created once, or again when a captured instance changes, and are kept in the composer's
 * remembered slots; they write back into the mutable state holders that the section reads during
 * composition.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.AppSettings;
import app.melromex.model.FolderRef;
import app.melromex.model.LocationConfig;
import app.melromex.model.RunRecord;
import app.melromex.model.ScheduleKind;
import app.melromex.model.SourceFolder;
import app.melromex.model.StatusFile;
import app.melromex.model.SyncJob;

import java.util.ArrayList;
import java.util.List;

/**
 * invoke switches on kind. The three Object fields have no fixed type, so each branch casts them
 * to what its section needs.
 */
public final class SyncSettingsContent implements TriCombiner {
    /**
     * Values 0 through 7 select their own branch; any other value falls through to the
     * two-icon-button branch.
     */
    public final byte kind;
    /**
     * Roles vary by kind: for kind 2 this holds the job, for kind 5 the folder picker and for kind
     * 7 the app settings state. For kinds 0, 1, 3, 4, 6 and the default branch it holds the
     * branch's main data object.
     */
    public final Object dataHolder;
    public final Object settings;
    public final Object stateHolder;

    /**
     * Kinds 0, 1, 3, 6 and any value outside 0 to 7 can only be built through this constructor,
     * since each of the other constructors fixes its own kind.
     */
    public SyncSettingsContent(Object data, Object settings, ValueState state, byte kind) {
        this.kind = kind;
        this.dataHolder = data;
        this.settings = settings;
        this.stateHolder = state;
    }

    /**
     * Fixes kind 2. patternText goes into stateHolder, job into dataHolder and limitText into
     * settings, matching the casts in the filters branch.
     */
    public SyncSettingsContent(MutableValue patternText, MutableValue job, MutableValue limitText) {
        this.kind = (byte) 2;
        this.stateHolder = patternText;
        this.dataHolder = job;
        this.settings = limitText;
    }

    /**
     * Fixes kind 5. The app context is stored in settings, the job in stateHolder and the folder
     * picker state in dataHolder.
     */
    public SyncSettingsContent(AppContext appContext, MutableValue job, MutableValue folderPicker) {
        this.kind = (byte) 5;
        this.settings = appContext;
        this.stateHolder = job;
        this.dataHolder = folderPicker;
    }

    /**
     * Fixes kind 4. The list and the run record are later captured by the copy and share actions.
     */
    public SyncSettingsContent(AppContext appContext, List list, RunRecord runRecord) {
        this.kind = (byte) 4;
        this.settings = appContext;
        this.dataHolder = list;
        this.stateHolder = runRecord;
    }

    /**
     * Fixes kind 7. removingLocation is stored in settings and editingLocation in stateHolder.
     */
    public SyncSettingsContent(ValueState appSettings, MutableValue editingLocation, MutableValue removingLocation) {
        this.kind = (byte) 7;
        this.dataHolder = appSettings;
        this.stateHolder = editingLocation;
        this.settings = removingLocation;
    }

    /**
     * Returns Unit after composing or skipping the section. It returns null only after
     * Assertions.unreachable in a branch whose target or schedule kind matches no case. flags must
     * be a Number, since each branch unboxes it with intValue.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object flags) {
        int variant = this.kind;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // rememberedValue returns this marker when a slot has never been written, which is how
        // each branch detects its first composition.
        Object uninitialized = ComposerKeys.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object state = this.stateHolder;
        Object settingsValue = this.settings;
        Object data = this.dataHolder;
        // The kind picks which section of the screens this instance composes.
        switch (variant) {
            // Editor pane: a column padded by the scope's padding that fills the available size
            // and shows the job editor, the new-folder screen or the empty editor, chosen by the
            // editor target.
            case 0: {
                EditorTarget editorTarget = (EditorTarget) data;
                AppContext appContext = (AppContext) settingsValue;
                MutableValue editorState = (MutableValue) state;
                PaddingValues paddingValues = (PaddingValues) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                // Dereferences the scope, so a null padding fails here with NullPointerException
                // before anything is emitted.
                paddingValues.getClass();
                // The low bits of the flags record whether the padding changed since the last composition.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(paddingValues) ? 4 : 2;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute is false, the else arm calls skipToGroupEnd and the composer
                // keeps the output of the previous pass.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // Padding is applied before the fill-size modifier, so the column fills the
                    // space left inside the padding.
                    Modifier clip = Helpers.padding(modifierCompanion, paddingValues).then(Sizes.FILL_SIZE);
                    MeasurePolicy measurePolicy = Providers.columnPolicy(Keys.TOP, Alignment.START, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentCompositionLocalMap locals = composerImpl.currentLocals();
                    Modifier materialized = ModifierHelpers.materialize(composerImpl, clip);
                    NodeDefaults.COMPANION.getClass();
                    Factory factory = NodeKeys.CONSTRUCTOR;
                    // Node emission: a new layout node is created only while inserting, otherwise
                    // the existing one is reused. Its measure policy, locals, key hash and
                    // modifier are then set, and the node stays open until the end(true) after the
                    // target branches.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, NodeKeys.SET_MEASURE_POLICY, measurePolicy);
                    Updater.set(composerImpl, NodeKeys.SET_LOCALS, locals);
                    Updater.set(composerImpl, NodeKeys.SET_HASH, Integer.valueOf(hashCode));
                    Updater.update(composerImpl, NodeKeys.INIT);
                    Updater.set(composerImpl, NodeKeys.SET_MODIFIER, materialized);
                    // Each target type opens a replace group with its own key, so switching
                    // targets replaces the old editor's slots instead of reusing them.
                    if (editorTarget instanceof EditJobTarget) {
                        composerImpl.startReplaceGroup(1721605371);
                        EditJobTarget editJobTarget = (EditJobTarget) editorTarget;
                        SyncJob syncJob = editJobTarget.job;
                        boolean isNew = editJobTarget.isNew;
                        // The done callback wraps editorState and is built once on the first
                        // composition, then reused on every later pass.
                        Object onDone = composerImpl.rememberedValue();
                        if (onDone == uninitialized) {
                            onDone = new ValueLambda(editorState, (byte) 2);
                            composerImpl.updateRememberedValue(onDone);
                        }
                        JobEditorUtils.jobEditor(appContext, syncJob, isNew, (Producer) onDone, composerImpl, (SyncJob.$stable << 3) | 3080);
                        composerImpl.end(false);
                    } else if (editorTarget instanceof NewFolderTarget) {
                        composerImpl.startReplaceGroup(1721609357);
                        // The path stored in the target is handed to the new-folder screen.
                        String path = ((NewFolderTarget) editorTarget).path;
                        Object onDone = composerImpl.rememberedValue();
                        if (onDone == uninitialized) {
                            onDone = new ValueLambda(editorState, (byte) 3);
                            composerImpl.updateRememberedValue(onDone);
                        }
                        ThemeRenderer.newFolderScreen(appContext, path, (Producer) onDone, composerImpl, 392);
                        composerImpl.end(false);
                    } else if (editorTarget.equals(IdleTarget.INSTANCE)) {
                        composerImpl.startReplaceGroup(1721612666);
                        Object onDone = composerImpl.rememberedValue();
                        if (onDone == uninitialized) {
                            onDone = new ValueLambda(editorState, (byte) 4);
                            composerImpl.updateRememberedValue(onDone);
                        }
                        Placeholder.emptyEditor(appContext, (Producer) onDone, composerImpl, 56);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1721603756);
                        composerImpl.end(false);
                        Assertions.unreachable();
                        return null;
                    }
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Schedule section: a header section, then schedule-specific controls, then a warning
            // when automatic syncs are turned off.
            case 1: {
                PlatformInfo platformInfo = (PlatformInfo) data;
                AppContext appContext = (AppContext) settingsValue;
                MutableValue job = (MutableValue) state;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                // A null scope fails here with NullPointerException; the other ColumnScope
                // branches do the same.
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    Listener.section(Sizes.FILL_WIDTH, 0.0f, ContentRenderer.lambda(-1596785356, new ConflictDiffContent(job, (byte) 6), composerImpl), composerImpl, 390);
                    // Each schedule kind composes inside its own replace group. The job is read
                    // again from the state, so the section follows edits made through the header's
                    // controls.
                    ScheduleKind kind = ((SyncJob) job.getValue()).getSchedule().getKind();
                    switch (kind) {
                        case MANUAL:
                            composerImpl.startReplaceGroup(994437664);
                            Captions.hint("Use \u201cSync now\u201d on the main screen whenever you want.", null, 0L, 0, composerImpl, 6, 14);
                            composerImpl.end(false);
                            break;
                        case INTERVAL:
                            composerImpl.startReplaceGroup(994441544);
                            Captions.labeledRow("Every", "Counted from the start of the last sync", ContentRenderer.lambda(300298873, new BarChart(job, (byte) 3), composerImpl), composerImpl, 438, 0);
                            composerImpl.end(false);
                            break;
                        case DAILY:
                            composerImpl.startReplaceGroup(763253175);
                            Captions.labeledRow("Time", null, ContentRenderer.lambda(-1032500328, new BarChart(job, (byte) 4), composerImpl), composerImpl, 390, 2);
                            // Daily schedules add a flow row of choices and a hint below the time
                            // row.
                            Listener.flowRow(null, new RadiusSpec(6.0f, new ShapeSpec((byte) 7)), null, null, 0, 0, ContentRenderer.lambda(1306567876, new ConflictDiffContent(job, (byte) 7), composerImpl), composerImpl, 1572912, 61);
                            // The hint names the computer when the platform kind is DESKTOP and
                            // the phone for any other kind.
                            Captions.hint(Strings.concat("If the ", platformInfo.getKind() == PlatformKind.DESKTOP ? "computer" : "phone", " is off at that time, the sync runs as soon as possible afterwards."), null, 0L, 0, composerImpl, 0, 14);
                            composerImpl.end(false);
                            break;
                        default:
                            composerImpl.startReplaceGroup(994436886);
                            composerImpl.end(false);
                            Assertions.unreachable();
                            return null;
                    }
                    // The warning appears only for non-manual schedules while scheduled syncs are
                    // off in the background settings. For example, DAILY with scheduled syncs off
                    // shows it, and MANUAL never does, whatever the setting. The shown arm still
                    // opens an empty group so that both outcomes keep a group at this position.
                    if (((SyncJob) job.getValue()).getSchedule().getKind() == ScheduleKind.MANUAL || appContext.settingsStore.current().getBackground().getScheduledSyncs()) {
                        composerImpl.startReplaceGroup(764620771);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(764486231);
                        // The message is drawn in the palette's error color, read from the
                        // composition local.
                        TextHelpers.text("Automatic syncs are turned off in Settings.", null, ((Palette) composerImpl.consume(ColorRoles.LOCAL)).error, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262138);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Filter section: an exclusion-pattern text field with its hint and add button, a
            // hidden-files switch and a numeric limit field.
            case 2: {
                MutableValue patternText = (MutableValue) state;
                MutableValue job = (MutableValue) data;
                MutableValue limitText = (MutableValue) settingsValue;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String patterns = (String) patternText.getValue();
                    Color color = Color.copy(((ColorScheme) composerImpl.consume(SchemeKeys.LOCAL)).bodySmall, 0L, 0L, null, ShapeDefaults.FAMILY, 0L, 0L, null, 16777183);
                    Brush fillWidth = Sizes.FILL_WIDTH;
                    // Text edits go to patternText through a setter that is remembered once.
                    Object onPatternChange = composerImpl.rememberedValue();
                    if (onPatternChange == uninitialized) {
                        onPatternChange = new SyncJobSetter(patternText, (byte) 4);
                        composerImpl.updateRememberedValue(onPatternChange);
                    }
                    FieldHelpers.textField(patterns, (Transform) onPatternChange, fillWidth, false, color, FieldTexts.PATTERNS_LABEL, null, null, null, null, false, 10, 3, null, null, composerImpl, 1573296, 905969664, 7602072);
                    Captions.hint("* matches any text, ? one character. \u201c*.tmp\u201d leaves out every .tmp file; \u201cPhotos/Cache\u201d one folder inside a synced folder.", null, 0L, 0, composerImpl, 6, 14);
                    // The add button acts on the same patternText state that the field edits.
                    Object onAdd = composerImpl.rememberedValue();
                    if (onAdd == uninitialized) {
                        onAdd = new ValueLambda(patternText, (byte) 25);
                        composerImpl.updateRememberedValue(onAdd);
                    }
                    ThemeSurface.textButton((Producer) onAdd, null, false, null, null, null, FieldTexts.ADD_BUTTON_CONTENT, composerImpl, 805306374, 510);
                    // The switch reflects the job's current skipHidden filter, and its setter
                    // writes back to the job state.
                    boolean skipHidden = ((SyncJob) job.getValue()).getFilters().getSkipHidden();
                    Object onSkipHiddenChange = composerImpl.rememberedValue();
                    if (onSkipHiddenChange == uninitialized) {
                        onSkipHiddenChange = new SyncJobSetter(job, (byte) 5);
                        composerImpl.updateRememberedValue(onSkipHiddenChange);
                    }
                    Captions.switchRow("Leave out hidden files", "Files and folders whose name starts with a dot, and system-hidden files.", skipHidden, false, (Transform) onSkipHiddenChange, composerImpl, 24630, 8);
                    // The limit field edits limitText, not the job itself, so the text is stored
                    // as typed.
                    String limit = (String) limitText.getValue();
                    Bounds bounds = new Bounds(3, 123);
                    Object onLimitChange = composerImpl.rememberedValue();
                    if (onLimitChange == uninitialized) {
                        onLimitChange = new SyncJobSetter(limitText, (byte) 6);
                        composerImpl.updateRememberedValue(onLimitChange);
                    }
                    FieldHelpers.textField(limit, (Transform) onLimitChange, fillWidth, false, null, FieldTexts.NUMBER_LABEL, FieldTexts.NUMBER_SUFFIX, null, bounds, null, true, 0, 0, null, null, composerImpl, 14156208, 12779520, 8224568);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Appearance section: a settings header section, plus a wallpaper-color switch when
            // the platform supports dynamic color.
            case 3: {
                PlatformInfo platformInfo = (PlatformInfo) data;
                AppContext appContext = (AppContext) settingsValue;
                ValueState valueState = (ValueState) state;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    Listener.section(Sizes.FILL_WIDTH, 0.0f, ContentRenderer.lambda(1660467212, new SettingsPanel(appContext, (ReadableValue) valueState, (byte) 1), composerImpl), composerImpl, 390);
                    // On platforms without dynamic color, an empty group with a different key
                    // keeps the group structure stable between the two cases.
                    if (platformInfo.getSupportsDynamicColor()) {
                        composerImpl.startReplaceGroup(-1580443166);
                        boolean dynamicColor = ((AppSettings) valueState.getValue()).getDynamicColor();
                        // The handler is rebuilt when a different app context instance arrives, so
                        // it never updates a stale context.
                        boolean contextChanged = composerImpl.changedInstance(appContext);
                        Object onDynamicColorChange = composerImpl.rememberedValue();
                        if (contextChanged || onDynamicColorChange == uninitialized) {
                            onDynamicColorChange = new SettingsUpdateAction(appContext, (byte) 5);
                            composerImpl.updateRememberedValue(onDynamicColorChange);
                        }
                        Captions.switchRow("Use wallpaper colors", "Match the app colors to your wallpaper (Material You).", dynamicColor, false, (Transform) onDynamicColorChange, composerImpl, 54, 8);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1580188501);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Two row actions, one that copies the log and one that shares the run record, both
            // built over the same list.
            case 4: {
                AppContext appContext = (AppContext) settingsValue;
                List list = (List) data;
                RunRecord runRecord = (RunRecord) state;
                RowScope listScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                listScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The non-short-circuit | calls changedInstance for both values on every pass,
                    // instead of stopping at the first change.
                    boolean listChanged = composerImpl.changedInstance(appContext) | composerImpl.changedInstance(list);
                    Object listAction = composerImpl.rememberedValue();
                    if (listChanged || listAction == uninitialized) {
                        listAction = new CopyLogAction(appContext, list);
                        composerImpl.updateRememberedValue(listAction);
                    }
                    FieldColors.actionItem(1572864, composerImpl, (Producer) listAction, ThemeRenderer.LIST_ACTION_CONTENT, null, null, null, false);
                    // The share action also depends on the run record, so a change to any of the
                    // three captured instances rebuilds it.
                    boolean recordChanged = composerImpl.changedInstance(runRecord) | composerImpl.changedInstance(appContext) | composerImpl.changedInstance(list);
                    Object recordAction = composerImpl.rememberedValue();
                    if (recordChanged || recordAction == uninitialized) {
                        recordAction = new ShareLogAction(runRecord, appContext, list, (byte) 5);
                        composerImpl.updateRememberedValue(recordAction);
                    }
                    FieldColors.actionItem(1572864, composerImpl, (Producer) recordAction, ThemeRenderer.RECORD_ACTION_CONTENT, null, null, null, false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Destination section: a row with the destination label and a pick button, then an
            // explanatory hint and a wait-for-destination switch.
            case 5: {
                AppContext appContext = (AppContext) settingsValue;
                MutableValue job = (MutableValue) state;
                MutableValue folderPicker = (MutableValue) data;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Opens a row node whose children are centered vertically; the end(true) after
                    // the pick button closes it.
                    VerticalAlignment alignment = Alignment.CENTER_VERTICALLY;
                    Layout layout = RowPolicies.rowPolicy(Keys.START, alignment, composerImpl, 48);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentCompositionLocalMap locals = composerImpl.currentLocals();
                    Modifier materialized = ModifierHelpers.materialize(composerImpl, modifierCompanion);
                    NodeDefaults.COMPANION.getClass();
                    Factory factory = NodeKeys.CONSTRUCTOR;
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, NodeKeys.SET_MEASURE_POLICY, layout);
                    Updater.set(composerImpl, NodeKeys.SET_LOCALS, locals);
                    Updater.set(composerImpl, NodeKeys.SET_HASH, Integer.valueOf(hashCode));
                    Updater.update(composerImpl, NodeKeys.INIT);
                    Updater.set(composerImpl, NodeKeys.SET_MODIFIER, materialized);
                    // folderLabels.describe is called even when the destination is null, and the
                    // null case only changes the text color.
                    String destinationLabel = appContext.folderLabels.describe(((SyncJob) job.getValue()).getDestination());
                    Color style = ((ColorScheme) composerImpl.consume(SchemeKeys.LOCAL)).bodyLarge;
                    Shape shape = new Shape(1.0f, true);
                    long textColor;
                    // An unset destination is shown in the muted color.
                    if (((SyncJob) job.getValue()).getDestination() == null) {
                        composerImpl.startReplaceGroup(-1121923435);
                        textColor = ((Palette) composerImpl.consume(ColorRoles.LOCAL)).muted;
                    } else {
                        composerImpl.startReplaceGroup(-1121921906);
                        textColor = ((Palette) composerImpl.consume(ColorRoles.LOCAL)).content;
                    }
                    composerImpl.end(false);
                    TextHelpers.text(destinationLabel, shape, textColor, 0L, null, null, 0L, 0L, 2, false, 3, 0, style, composerImpl, 0, 24960, 110584);
                    // Leaves a gap of 12 between the label and the button.
                    CoroutineUtils.spacer(composerImpl, Sizes.width(modifierCompanion, 12.0f));
                    // The pick button acts on folderPicker, not on the job; it is remembered once.
                    Object onPick = composerImpl.rememberedValue();
                    if (onPick == uninitialized) {
                        onPick = new ValueLambda(folderPicker, (byte) 28);
                        composerImpl.updateRememberedValue(onPick);
                    }
                    ThemeSurface.button((Producer) onPick, null, false, null, null, null, null, ContentRenderer.lambda(1340600471, new ConflictDiffContent(job, (byte) 8), composerImpl), composerImpl, 805306374, 510);
                    // The hint and the switch after this are siblings of the row in the enclosing
                    // column, not children of the row.
                    composerImpl.end(true);
                    // The example path uses the first source's target name, or Documents when
                    // there are no sources or no target name. With a destination named Backup and
                    // a first source targeting Photos, the hint reads Backup/Photos.
                    SourceFolder sourceFolder = ListUtils.firstOrNull(((SyncJob) job.getValue()).getSources());
                    String targetName = sourceFolder != null ? sourceFolder.getTargetName() : null;
                    if (targetName == null) {
                        targetName = "Documents";
                    }
                    FolderRef destination = ((SyncJob) job.getValue()).getDestination();
                    String name = destination != null ? destination.getName() : null;
                    // A blank destination name counts as missing, so it falls back to Destination,
                    // just as a null destination or name does.
                    if (name == null || StringUtils.isBlank(name)) {
                        name = null;
                    }
                    if (name == null) {
                        name = "Destination";
                    }
                    Captions.hint(Messages.concat("Each folder below gets its own folder in here (for example ", name, "/", targetName, "). Other files in the destination are not touched."), null, 0L, 0, composerImpl, 0, 14);
                    // The switch shows the job's waitForDestination flag, and its setter writes to
                    // the job state.
                    boolean waitForDestination = ((SyncJob) job.getValue()).getWaitForDestination();
                    Object onWaitChange = composerImpl.rememberedValue();
                    if (onWaitChange == uninitialized) {
                        onWaitChange = new SyncJobSetter(job, (byte) 11);
                        composerImpl.updateRememberedValue(onWaitChange);
                    }
                    Captions.switchRow("Wait for the destination", "When the destination (e.g. an external drive) is not connected at the scheduled time, wait and sync as soon as it is connected, instead of reporting an error.", waitForDestination, false, (Transform) onWaitChange, composerImpl, 24630, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Box content: the folder status list, given the list, the folders from the status
            // file state and the passed producer.
            case 6: {
                List list = (List) data;
                Producer producer = (Producer) settingsValue;
                ValueState valueState = (ValueState) state;
                BoxScope boxScope = (BoxScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                boxScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The list may shrink to zero width and grows to at most 900.
                    Helpers.folderStatusList(list, ((StatusFile) valueState.getValue()).getFolders(), Sizes.widthIn(modifierCompanion, 0.0f, 900.0f, 1), producer, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Network location list: a hint when there are none, one row per network location and
            // an add button.
            case 7: {
                ValueState appSettings = (ValueState) data;
                MutableValue editingLocation = (MutableValue) state;
                MutableValue removingLocation = (MutableValue) settingsValue;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Only locations whose kind reports network are kept, in their original order.
                    List<LocationConfig> locations = ((AppSettings) appSettings.getValue()).getLocations();
                    ArrayList<LocationConfig> networkLocations = new ArrayList<>();
                    for (LocationConfig location : locations) {
                        if (location.getKind().getNetwork()) {
                            networkLocations.add(location);
                        }
                    }
                    // Either arm opens a group with its own key, and the single end(false) after
                    // the branch closes whichever one opened.
                    if (networkLocations.isEmpty()) {
                        composerImpl.startReplaceGroup(279807505);
                        Captions.hint("None yet. Add one to back up to a NAS or another computer.", null, 0L, 0, composerImpl, 6, 14);
                    } else {
                        composerImpl.startReplaceGroup(84166296);
                    }
                    composerImpl.end(false);
                    // All rows share one group, so each iteration's remembered slots follow in
                    // order; their positions depend on the location list's order.
                    composerImpl.startReplaceGroup(279810796);
                    for (LocationConfig locationConfig : networkLocations) {
                        IconRef icon = Helpers.iconFor(locationConfig.getKind());
                        // The label is the kind label, a middle dot and the host, with the port
                        // appended only when it is above zero. A port of 0 or below adds nothing.
                        String label = locationConfig.getKind().getLabel() + " \u00b7 " + locationConfig.getHost() + (locationConfig.getPort() > 0 ? Numbers.prefixed(locationConfig.getPort(), ":") : "");
                        // The jobs that use this location are looked up from the app settings
                        // state on every pass.
                        ArrayList jobs = Placeholder.jobsUsing(appSettings, locationConfig);
                        // The edit and remove handlers are rebuilt when a different location
                        // instance appears in this position. They set editingLocation and
                        // removingLocation respectively.
                        boolean editChanged = composerImpl.changedInstance(locationConfig);
                        Object onEdit = composerImpl.rememberedValue();
                        if (editChanged || onEdit == uninitialized) {
                            onEdit = new ItemTransformLambda(locationConfig, editingLocation, (byte) 0);
                            composerImpl.updateRememberedValue(onEdit);
                        }
                        Producer editAction = (Producer) onEdit;
                        boolean removeChanged = composerImpl.changedInstance(locationConfig);
                        Object onRemove = composerImpl.rememberedValue();
                        if (removeChanged || onRemove == uninitialized) {
                            onRemove = new ItemTransformLambda(locationConfig, removingLocation, (byte) 1);
                            composerImpl.updateRememberedValue(onRemove);
                        }
                        Placeholder.locationRow(locationConfig, icon, label, jobs, editAction, (Producer) onRemove, composerImpl, LocationConfig.$stable);
                    }
                    composerImpl.end(false);
                    // The add button resets editingLocation; its action is remembered once.
                    Object onAdd = composerImpl.rememberedValue();
                    if (onAdd == uninitialized) {
                        onAdd = new ResetStateAction(editingLocation, (byte) 10);
                        composerImpl.updateRememberedValue(onAdd);
                    }
                    ThemeSurface.button((Producer) onAdd, null, false, null, null, null, null, ContentRenderer.ADD_CONTENT, composerImpl, 805306374, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Two icon buttons that both act on the target state: an optional first one, and a
            // second that always shows.
            default: {
                // Here data holds the optional action, settings the required action and
                // stateHolder the target state.
                Producer optionalAction = (Producer) data;
                Producer action = (Producer) settingsValue;
                MutableValue target = (MutableValue) state;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The first button is only shown when its action is given.
                    if (optionalAction != null) {
                        composerImpl.startReplaceGroup(206139637);
                        ComposableContent optionalIcon = ContentRenderer.OPTIONAL_ACTION_ICON;
                        // This uses changed rather than changedInstance, so the wrapper is rebuilt
                        // whenever the composer reports the action as changed.
                        boolean optionalChanged = composerImpl.changed(optionalAction);
                        Object onOptional = composerImpl.rememberedValue();
                        if (optionalChanged || onOptional == uninitialized) {
                            onOptional = new CallbackAction(optionalAction, target, (byte) 5);
                            composerImpl.updateRememberedValue(onOptional);
                        }
                        IconButtons.iconButton(optionalIcon, (Producer) onOptional, null, null, false, null, null, composerImpl, 6, 508);
                    } else {
                        composerImpl.startReplaceGroup(2095437372);
                    }
                    composerImpl.end(false);
                    // The second button has no null check, so a null action still reaches
                    // CallbackAction.
                    ComposableContent actionIcon = ContentRenderer.ACTION_ICON;
                    boolean actionChanged = composerImpl.changed(action);
                    Object onAction = composerImpl.rememberedValue();
                    if (actionChanged || onAction == uninitialized) {
                        onAction = new CallbackAction(action, target, (byte) 6);
                        composerImpl.updateRememberedValue(onAction);
                    }
                    IconButtons.iconButton(actionIcon, (Producer) onAction, null, null, false, null, null, composerImpl, 6, 508);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
