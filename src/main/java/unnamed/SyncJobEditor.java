/*
 * Draws the sync job editor screen as one composable body: a scrolling outer column holds a
 * width-limited inner column with a name field, sections for mode, destination, folders, schedule,
 * exclusions and safety, a status card, an optional message and a row of two action buttons. The
 * MutableValue fields are state holders that this body reads and also passes into the section
 * content lambdas and the button actions. The job holder is shared by all of them. Layout nodes
 * are opened from outside in and closed in reverse with end(true). When the composer reports no
 * work, the whole body is skipped.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.melromex.model.FolderRef;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;
import app.melromex.model.SyncJob;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public final class SyncJobEditor implements TriCombiner {
    /**
     * Holds the SyncJob being edited. Every read goes through getValue, so the name field, the
     * section titles and icons, and both button actions see its current value.
     */
    public final MutableValue job;
    public final AppContext appContext;
    /**
     * Passed to both the Destination and the Folders sections, so a change made in one can be seen
     * by the other.
     */
    public final MutableValue destinationState;
    public final MutableValue foldersState;
    public final AndroidPlatform platform;
    /**
     * Exclusions state and its draft go to the Leave out section and are also captured by both
     * button actions.
     */
    public final MutableValue exclusionsState;
    public final MutableValue exclusionsDraft;
    public final MutableValue statusState;
    /**
     * A non-null value is shown as text under the status card. The holder is also passed to both
     * actions.
     */
    public final MutableValue messageState;
    /**
     * Together with onDone and appContext, decides when the remembered button actions are rebuilt.
     */
    public final boolean isNew;
    public final Producer onDone;

    public SyncJobEditor(MutableValue job, AppContext appContext, MutableValue destinationState, MutableValue foldersState, AndroidPlatform platform, MutableValue exclusionsState, MutableValue exclusionsDraft, MutableValue statusState, MutableValue messageState, boolean isNew, Producer onDone) {
        this.job = job;
        this.appContext = appContext;
        this.destinationState = destinationState;
        this.foldersState = foldersState;
        this.platform = platform;
        this.exclusionsState = exclusionsState;
        this.exclusionsDraft = exclusionsDraft;
        this.statusState = statusState;
        this.messageState = messageState;
        this.isNew = isNew;
        this.onDone = onDone;
    }

    /**
     * The three arguments arrive as padding values, composer and an int of change flags, in that
     * order, and each is cast to its concrete type.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues composableByteSelector = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Fails fast with a NullPointerException if the padding argument is null.
        composableByteSelector.getClass();
        // Bits 1 and 2 are filled in only when the caller left them clear: 4 if the composer sees
        // the padding as changed, 2 if not. For example, intValue 0 becomes 4 or 2, while 18 stays
        // 18 because 18 & 6 is 2.
        int i = (intValue & 6) == 0 ? intValue | (((UiComposer) composer).changed(composableByteSelector) ? 4 : 2) : intValue;
        UiComposer composerImpl = (UiComposer) composer;
        // The second argument is false only when i & 19 equals 18. For example, i = 18 with bit 0
        // clear leads to skipToGroupEnd in the else branch.
        if (composerImpl.shouldExecute(i & 1, (i & 19) != 18)) {
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            // Outer scrolling column of the editor
            Modifier chain = UiHelpers.padding(UiHelpers.verticalScroll(UiHelpers.scoped(modifierRoot, composableByteSelector).then(SizeDefaults.fillMaxSize), UiHelpers.rememberScrollState(composerImpl), true), 16.0f);
            BiasAlignment biasAlignment = Alignments.columnAlignment;
            // Measure policy for the outer column, with top arrangement and column alignment.
            Painter painterWithTracking = Painters.painterWithTracking(LayoutArrangements.top, biasAlignment, composerImpl, 48);
            // The composer's long key hash is folded to an int so it can be stored on the node.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot localMap = composerImpl.currentLocalMap();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, chain);
            ComposeProvider.LocalLifecycleOwner.getClass();
            Function0 nodeConstructor = ComposeNodes.nodeConstructor;
            // Each layout node is opened the same way. A new node is created only while the
            // composer is inserting, and otherwise the existing one is reused. Every open here is
            // matched by one end(true) near the bottom.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            // Measure policy, local map and key hash are set before applyNode, and the modifier is
            // set after it, in the same order as the two inner nodes.
            NodeSetter setMeasurePolicy = ComposeNodes.setMeasurePolicy;
            NodeUpdates.set(composerImpl, setMeasurePolicy, painterWithTracking);
            NodeSetter setLocalMap = ComposeNodes.setLocalMap;
            NodeUpdates.set(composerImpl, setLocalMap, localMap);
            NodeSetter setKeyHash = ComposeNodes.setCompositeKeyHash;
            NodeUpdates.set(composerImpl, setKeyHash, Integer.valueOf(hashCode));
            NodeAction applyNode = ComposeNodes.applyNode;
            NodeUpdates.apply(composerImpl, applyNode);
            NodeSetter setModifier = ComposeNodes.setModifier;
            NodeUpdates.set(composerImpl, setModifier, materialized);
            // Inner column limited to a readable width
            Modifier widthLimited = SizeDefaults.widthIn(modifierRoot, 0.0f, 820.0f, 1);
            // Sections in the inner column are stacked with 16 spacing.
            Painter contentPolicy = Painters.painterWithTracking(new SpacedArrangement(16.0f, new AlignmentSelector((byte) 7)), Alignments.contentAlignment, composerImpl, 6);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot localMap2 = composerImpl.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materializeModifier(composerImpl, widthLimited);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, contentPolicy);
            NodeUpdates.set(composerImpl, setLocalMap, localMap2);
            // Does the key-hash set and the applyNode step in one call. These are the two steps
            // the outer column does separately.
            Strings.updateCompositeKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl, applyNode);
            NodeUpdates.set(composerImpl, setModifier, materialized2);
            MutableValue mutableValue = this.job;
            String name = ((SyncJob) mutableValue.getValue()).getName();
            FillSize modifier = SizeDefaults.fillMaxWidth;
            // The name updater is created only when its slot is still EMPTY, so the same
            // SyncJobSetter is reused on every later pass. It captures only the job holder, which
            // does not change.
            Object nameUpdater = composerImpl.rememberedValue();
            Object empty = ComposerKeys.EMPTY;
            if (nameUpdater == empty) {
                nameUpdater = new SyncJobSetter(mutableValue, (byte) 3);
                composerImpl.updateRememberedValue(nameUpdater);
            }
            // Text field bound to the job's current name. Edits go through the remembered updater
            // into the job holder.
            MenuLayoutKt.textField(name, (Transform) nameUpdater, modifier, false, null, EditorTexts.labelContent, EditorTexts.placeholderContent, null, null, null, true, 0, 0, null, null, composerImpl, 14156208, 12582912, 8257336);
            // The section icon follows the job's current mode. No description is passed, so this
            // call uses different trailing flags from the sections that have one.
            Sections.section("How to sync", null, UiHelpers.iconForMode(((SyncJob) mutableValue.getValue()).getMode()), null, Lambdas.composableLambda(-2065395208, new JobOptionContent(mutableValue, (byte) 4), composerImpl), composerImpl, 24582, 10);
            FolderRef destination = ((SyncJob) mutableValue.getValue()).getDestination();
            AppContext appContext = this.appContext;
            // Stays null when the job has no destination or when the location lookup finds no
            // entry. In that case iconForLocationKind receives null.
            LocationKind kind = null;
            if (destination != null) {
                LocationConfig config = appContext.locations.findLocation(destination.getLocationId());
                if (config != null) {
                    kind = config.getKind();
                }
            }
            MutableValue mutableValue2 = this.destinationState;
            // The Destination content gets the app context, the job and the destination state.
            Sections.section("Destination", null, UiHelpers.iconForLocationKind(kind), "Where the copies go: an external drive, a NAS, another computer …", Lambdas.composableLambda(-488901151, new SyncSettingsContent(appContext, mutableValue, mutableValue2), composerImpl), composerImpl, 27654, 2);
            // Icons are built once and cached
            ImageVector inventoryIcon = InventoryIcons.inventory2;
            // The static cache is checked first. Only the first call builds the icon and stores
            // it, and later calls reuse the stored vector.
            if (inventoryIcon == null) {
                // Builds a 24 by 24 vector icon under the name given as the first argument.
                ReadCurrentStatus builder = new ReadCurrentStatus("Outlined.Inventory2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathDefaults.defaultFillType;
                long color = Colors.iconColor;
                SolidColor solidColor = new SolidColor(color);
                PathBuilder pathBuilder = new PathBuilder();
                pathBuilder.moveTo(20.0f, 2.0f);
                pathBuilder.horizontalLineTo(4.0f);
                pathBuilder.curveTo(3.0f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f);
                pathBuilder.verticalLineToRelative(3.01f);
                pathBuilder.curveTo(2.0f, 7.73f, 2.43f, 8.35f, 3.0f, 8.7f);
                pathBuilder.verticalLineTo(20.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 1.1f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.curveToRelative(0.9f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineTo(8.7f);
                pathBuilder.curveToRelative(0.57f, -0.35f, 1.0f, -0.97f, 1.0f, -1.69f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.curveTo(22.0f, 2.9f, 21.0f, 2.0f, 20.0f, 2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(19.0f, 20.0f);
                pathBuilder.horizontalLineTo(5.0f);
                pathBuilder.verticalLineTo(9.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.verticalLineTo(20.0f);
                pathBuilder.close();
                pathBuilder.moveTo(20.0f, 7.0f);
                pathBuilder.horizontalLineTo(4.0f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.horizontalLineToRelative(16.0f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.close();
                // The outline path is added with a solid fill in the shared icon color.
                ReadCurrentStatus.addPath(builder, pathBuilder.nodes, solidColor);
                SolidColor solidColor2 = new SolidColor(color);
                // The second path is built directly as a list of nodes with its own SolidColor and
                // added as a separate path.
                ArrayList list = new ArrayList<>(32);
                list.add(new PathMoveTo(9.0f, 12.0f));
                list.add(new PathRelativeHorizontalTo(6.0f));
                list.add(new PathRelativeVerticalTo(2.0f));
                list.add(new PathRelativeHorizontalTo(-6.0f));
                list.add(PathClose.INSTANCE);
                ReadCurrentStatus.addPath(builder, list, solidColor2);
                inventoryIcon = builder.build();
                // Stored so that later recompositions skip this block.
                InventoryIcons.inventory2 = inventoryIcon;
            }
            // Folders content gets the job, app context, folder state and destination state, which
            // is shared with the Destination section.
            Sections.section("Folders to sync", null, inventoryIcon, "All folders in this list are synced together, one after the other.", Lambdas.composableLambda(1849919232, new SwitchableComposable(mutableValue, appContext, this.foldersState, mutableValue2), composerImpl), composerImpl, 27654, 2);
            ImageVector scheduleIcon = AppIcons.scheduleIcon();
            DateTimeFormatter formatter = DateFormats.formatter;
            // The description is rebuilt from the job's current schedule on every pass, so it
            // changes whenever the schedule is edited.
            Sections.section("When to sync", null, scheduleIcon, DateFormats.describeSchedule(((SyncJob) mutableValue.getValue()).getSchedule()), Lambdas.composableLambda(-106227681, new SyncSettingsContent(this.platform, appContext, mutableValue, (byte) 1), composerImpl), composerImpl, 24582, 2);
            ImageVector filterIcon = ComposeSupport.filterListIcon;
            // Built and cached the same way as the inventory icon, using one path.
            if (filterIcon == null) {
                ReadCurrentStatus builder2 = new ReadCurrentStatus("Outlined.FilterList", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType2 = PathDefaults.defaultFillType;
                SolidColor solidColor3 = new SolidColor(Colors.iconColor);
                PathBuilder pathBuilder2 = new PathBuilder();
                pathBuilder2.moveTo(10.0f, 18.0f);
                pathBuilder2.horizontalLineToRelative(4.0f);
                pathBuilder2.verticalLineToRelative(-2.0f);
                pathBuilder2.horizontalLineToRelative(-4.0f);
                pathBuilder2.verticalLineToRelative(2.0f);
                pathBuilder2.close();
                pathBuilder2.moveTo(3.0f, 6.0f);
                pathBuilder2.verticalLineToRelative(2.0f);
                pathBuilder2.horizontalLineToRelative(18.0f);
                pathBuilder2.lineTo(21.0f, 6.0f);
                pathBuilder2.lineTo(3.0f, 6.0f);
                pathBuilder2.close();
                pathBuilder2.moveTo(6.0f, 13.0f);
                pathBuilder2.horizontalLineToRelative(12.0f);
                pathBuilder2.verticalLineToRelative(-2.0f);
                pathBuilder2.lineTo(6.0f, 11.0f);
                pathBuilder2.verticalLineToRelative(2.0f);
                pathBuilder2.close();
                ReadCurrentStatus.addPath(builder2, pathBuilder2.nodes, solidColor3);
                filterIcon = builder2.build();
                ComposeSupport.filterListIcon = filterIcon;
            }
            MutableValue mutableValue4 = this.exclusionsState;
            MutableValue mutableValue5 = this.exclusionsDraft;
            // Leave out content gets the exclusions state, the job and the exclusions draft.
            Sections.section("Leave out", null, filterIcon, "Files and folders that are not synced", Lambdas.composableLambda(-2062374594, new SyncSettingsContent(mutableValue4, mutableValue, mutableValue5), composerImpl), composerImpl, 27654, 2);
            ImageVector imageVector = UtilitiesKt.shieldIcon;
            // The shield icon uses the same build-once cache pattern.
            if (imageVector == null) {
                ReadCurrentStatus builder3 = new ReadCurrentStatus("Outlined.Shield", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType3 = PathDefaults.defaultFillType;
                SolidColor solidColor4 = new SolidColor(Colors.iconColor);
                PathBuilder pathBuilder3 = new PathBuilder();
                pathBuilder3.moveTo(12.0f, 2.0f);
                pathBuilder3.lineTo(4.0f, 5.0f);
                pathBuilder3.verticalLineToRelative(6.09f);
                pathBuilder3.curveToRelative(0.0f, 5.05f, 3.41f, 9.76f, 8.0f, 10.91f);
                pathBuilder3.curveToRelative(4.59f, -1.15f, 8.0f, -5.86f, 8.0f, -10.91f);
                pathBuilder3.verticalLineTo(5.0f);
                pathBuilder3.lineTo(12.0f, 2.0f);
                pathBuilder3.close();
                pathBuilder3.moveTo(18.0f, 11.09f);
                pathBuilder3.curveToRelative(0.0f, 4.0f, -2.55f, 7.7f, -6.0f, 8.83f);
                pathBuilder3.curveToRelative(-3.45f, -1.13f, -6.0f, -4.82f, -6.0f, -8.83f);
                pathBuilder3.verticalLineToRelative(-4.7f);
                pathBuilder3.lineToRelative(6.0f, -2.25f);
                pathBuilder3.lineToRelative(6.0f, 2.25f);
                pathBuilder3.verticalLineTo(11.09f);
                pathBuilder3.close();
                ReadCurrentStatus.addPath(builder3, pathBuilder3.nodes, solidColor4);
                imageVector = builder3.build();
                UtilitiesKt.shieldIcon = imageVector;
            }
            // Like How to sync, this section passes no description.
            Sections.section("Safety", null, imageVector, null, Lambdas.composableLambda(276445789, new JobOptionContent(mutableValue, (byte) 5), composerImpl), composerImpl, 24582, 10);
            LocalKey themeLocal = ThemeLocals.colors;
            // The card's container color comes from the theme local, and its content shows the
            // status state next to the job.
            ComposeUtils.card(null, null, Buttons.cardColors(((Settings) composerImpl.consume(themeLocal)).containerColor, composerImpl), null, Lambdas.composableLambda(1728654556, new ComposableLambdaImpl(this.statusState, mutableValue, (byte) 0), composerImpl), composerImpl, 196608, 27);
            MutableValue mutableValue3 = this.messageState;
            // The message is read once here. Null means no text is drawn on this pass.
            String str2 = (String) mutableValue3.getValue();
            if (str2 == null) {
                // The two branches use different replace-group keys, so having a message and
                // having none are kept as separate groups. Each group is closed with end(false).
                composerImpl.startReplaceGroup(1133912110);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1133912111);
                TextBlocks.text(str2, null, ((Settings) composerImpl.consume(themeLocal)).messageColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, ((TextStyleSet) composerImpl.consume(ColorRoles.LOCAL)).messageStyle, composerImpl, 0, 0, 131066);
                composerImpl.end(false);
            }
            // Row with the two action buttons
            RowPolicy rowPolicy = Modifiers.rowPolicy(new SpacedArrangement(12.0f, new AlignmentSelector((byte) 7)), Alignments.rowAlignment, composerImpl, 6);
            int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
            MapSnapshot localMap3 = composerImpl.currentLocalMap();
            Modifier materialized3 = ComposeUtils.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            NodeUpdates.set(composerImpl, setLocalMap, localMap3);
            Strings.updateCompositeKeyHash(hashCode3, composerImpl, setKeyHash, composerImpl, applyNode);
            NodeUpdates.set(composerImpl, setModifier, materialized3);
            // A weighted spacer of 1 takes up the free width and pushes both buttons to the end of
            // the row.
            RippleKt.spacer(composerImpl, new WeightModifier(1.0f, true));
            // The checks are joined with the non-short-circuit |, so all three changed calls run
            // on every pass.
            boolean h = composerImpl.changedInstance(appContext);
            boolean g = composerImpl.changedFlag(this.isNew) | h | composerImpl.changed(this.onDone);
            Object saveAction = composerImpl.rememberedValue();
            // The action is rebuilt when the app context instance, isNew or onDone changed, or
            // when the slot is still EMPTY. Otherwise the remembered one is reused.
            if (g || saveAction == empty) {
                // Tag 0 selects the primary behavior. The action captures the job, both exclusion
                // holders and the message holder.
                saveAction = new JobSaveAction(appContext, this.isNew, this.onDone, mutableValue, mutableValue4, mutableValue5, mutableValue3, (byte) 0);
                composerImpl.updateRememberedValue(saveAction);
            }
            Buttons.primaryButton((Producer) saveAction, null, false, null, null, null, null, EditorTexts.primaryButtonContent, composerImpl, 805306368, 510);
            // The secondary button runs its own three checks, so it keeps a separate remembered
            // slot from the primary one.
            boolean h2 = composerImpl.changedInstance(appContext) | composerImpl.changedFlag(this.isNew) | composerImpl.changed(this.onDone);
            Object secondAction = composerImpl.rememberedValue();
            if (h2 || secondAction == empty) {
                // Same captures as the primary action, but with tag 1.
                secondAction = new JobSaveAction(appContext, this.isNew, this.onDone, mutableValue, mutableValue4, mutableValue5, mutableValue3, (byte) 1);
                composerImpl.updateRememberedValue(secondAction);
            }
            Buttons.secondaryButton((Producer) secondAction, null, false, null, null, null, null, EditorTexts.secondaryButtonContent, composerImpl, 805306368, 510);
            // Closes the button row.
            composerImpl.end(true);
            // Adds 32 of space under the row, inside the inner column.
            RippleKt.spacer(composerImpl, SizeDefaults.height(modifierRoot, 32.0f));
            // Closes the inner column, and the next end closes the outer scrolling column. The
            // order is the reverse of how they were opened.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // Nothing changed, so the previous output of the group is kept and no node is touched.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
