/*
 * Draws a folder chooser as one Compose column that fills the width and is 520 units tall, and
 * switches its content on whether selectedFolder holds a folder. Its state lives in MutableValue
 * holders passed to the constructor. Each pass reads them and hands them, with the scope and app
 * context, to remembered helpers such as StorageLocationsLoader, OpenPathAction and
 * FolderListContent. Every layout node is emitted the same way: gather the measure policy,
 * composite key hash, current locals and materialized modifier; start a reusable node; create or
 * reuse it; apply the node setters; emit the children; close it with end(true). A remembered
 * helper is rebuilt only when a value it captures reports a change.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * With no folder selected, this shows the title, any error, a loading row and the list from
 * StorageLocationsLoader.
 * With one selected, it shows a crumb row, a header with up and close actions, and a body with a
 * spinner, an error, an empty hint or the folder items.
 */
public final class FolderPickerContent implements ComposableContent {

    /**
     * Used only as the heading text while no folder is selected.
     */
    public final String title;

    /**
     * Captured by StorageLocationsLoader; a different instance on a later pass rebuilds that
     * loader.
     */
    public final AndroidPlatform navigator;

    /**
     * Coroutine scope captured by StorageLocationsLoader and compared by instance when deciding a
     * rebuild.
     */
    public final kotlinx.coroutines.CoroutineScope sourceSelector;

    /**
     * App context captured by StorageLocationsLoader and compared by instance when deciding a
     * rebuild.
     */
    public final AppContext folderSource;

    /**
     * Passed to StorageLocationsLoader and compared with changed, not changedInstance, when
     * deciding a rebuild.
     */
    public final MutableValue selectionState;

    /**
     * Passed to StorageLocationsLoader; an instance change rebuilds it.
     */
    public final PickedFolderHandler sessionStore;

    /**
     * Holds the current FolderRef or null. Null shows the storage list and any folder shows the
     * browser for it. The loader, crumb, up and list helpers all receive this holder.
     */
    public final MutableValue selectedFolder;

    /**
     * Null means no error; otherwise the text is drawn in the theme's error color in either
     * branch.
     */
    public final MutableValue errorMessage;

    /**
     * Boolean holder. True adds a Connecting row in the list view and replaces the whole body with
     * a spinner in the browser.
     */
    public final MutableValue isLoading;

    /**
     * Only forwarded to StorageLocationsLoader.
     */
    public final MutableFloat listState;

    /**
     * Forwarded to StorageLocationsLoader together with onConfirm.
     */
    public final MutableValue onSelect;

    public final MutableValue onConfirm;

    /**
     * List of Pairs of crumb name and path. The last entry supplies the heading, and the one
     * before it supplies the target of the up button.
     */
    public final MutableValue folderList;

    /**
     * Handed to the remembered CloseAction behind the close button.
     */
    public final MutableValue onBack;

    /**
     * Holds a List, not a flag: an empty list shows the no-folders hint, otherwise
     * FolderListContent renders the list from this holder.
     */
    public final MutableValue hasFolders;

    /**
     * Fields take the arguments in order, so scrollState becomes listState and onUpdateState
     * becomes hasFolders.
     */
    public FolderPickerContent(
            String title,
            AndroidPlatform platform,
            kotlinx.coroutines.CoroutineScope scope,
            AppContext folderSource,
            MutableValue selectionState,
            PickedFolderHandler sessionStore,
            MutableValue selectedFolderState,
            MutableValue errorState,
            MutableValue loadingState,
            MutableFloat scrollState,
            MutableValue onSelect,
            MutableValue onConfirm,
            MutableValue folderListState,
            MutableValue onBackState,
            MutableValue onUpdateState
    ) {
        this.title = title;
        this.navigator = platform;
        this.sourceSelector = scope;
        this.folderSource = folderSource;
        this.selectionState = selectionState;
        this.sessionStore = sessionStore;
        this.selectedFolder = selectedFolderState;
        this.errorMessage = errorState;
        this.isLoading = loadingState;
        this.listState = scrollState;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.folderList = folderListState;
        this.onBack = onBackState;
        this.hasFolders = onUpdateState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // obj2 is the changed-bit mask the compose runtime passes alongside the composer.
        int changed = (Integer) obj2;

        Alignment rowAlignment = Alignments.CENTER_VERTICALLY;
        // needsCompose is false only when the low two bits are exactly 2; for example, changed 6
        // gives 2 and changed 7 gives 3. Together with bit 0 it lets shouldExecute decide between
        // emitting and skipping.
        boolean needsCompose = (changed & 3) != 2;
        if (composer.shouldExecute(changed & 1, needsCompose)) {
            Modifier fillModifier = Sizes.FILL_WIDTH;
            // The picker fills the width and is fixed at 520 units tall; the weighted children
            // below split whatever height is left.
            Modifier columnModifier = SizeModifiers.height(fillModifier, 520.0f);
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            // Long.hashCode folds the 64-bit key into an int by XOR of its two halves; for
            // example, 0x0000000100000002 gives 3.
            int compositeKey = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            NodeConstructor nodeFactory = NodeKeys.factory;
            // After startReusableNode, the node must be created when the composer is inserting and
            // reused otherwise, before any setter runs.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeKeys.setPolicy;
            // Every node in this method applies its setters in the order policy, locals, key hash,
            // modifier; new nodes should follow the same order.
            Updater.set(composer, setPolicy, columnPolicy);
            NodeSetter setLocals = NodeKeys.setLocals;
            Updater.set(composer, setLocals, localMap);
            Integer keyValue = compositeKey;
            NodeSetter setKey = NodeKeys.setKeyHash;
            Updater.set(composer, setKey, keyValue);
            NodeSetter reuseKey = NodeKeys.applyKeyHash;
            Updater.update(composer, reuseKey);
            NodeSetter setModifier = NodeKeys.setModifier;
            Updater.set(composer, setModifier, materialized);

            MutableValue selectedState = this.selectedFolder;
            app.melromex.model.FolderRef selected = (app.melromex.model.FolderRef) selectedState.getValue();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            MutableValue errorState = this.errorMessage;
            MutableValue loadingState = this.isLoading;
            Arrangement rowArrangement = Arrangements.START;
            // rememberedValue returns this marker for a slot that was never written, and each
            // remember block below compares against it.
            Object empty = ComposerKeys.EMPTY;
            // Each startReplaceGroup(...) call in both branches is paired with an end(...) call
            // before its block ends. Keep these pairs balanced when adding or removing a block.
            if (selected == null) {
                // Each branch has its own group key, so moving between no selection and a
                // selection swaps the group instead of reusing its slots.
                composer.startReplaceGroup(-1058591607);
                Modifier titlePadding = PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7);
                DetailTexts.DetailText(this.title, titlePadding, 0L, 0, composer, 48, 12);
                String error = (String) errorState.getValue();

                if (error == null) {
                    composer.startReplaceGroup(-1058591887);
                    // An empty group is still opened and closed when there is no error, which
                    // keeps the slot layout stable between passes.
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1058591886);
                    long errorColor = ((Palette) composer.consume(ThemeKeys.THEME)).error;

                    Texts.text(error, PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7), errorColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    composer.end(false);
                }
                if ((Boolean) loadingState.getValue()) {
                    // A row with an 18-unit spinner of stroke 2, an 8-unit gap and the Connecting
                    // label, vertically centred.
                    composer.startReplaceGroup(1489876970);

                    MeasurePolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
                    int rowKey = Long.hashCode(composer.compoundKeyHash);
                    LocalMap rowLocals = composer.currentCompositionLocalMap();
                    Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, setPolicy, rowPolicy);
                    Updater.set(composer, setLocals, rowLocals);
                    // Rows and boxes use ComposeSupport.setCompositeKeyHash here, where the column
                    // and the header call Updater.set with setKey followed by Updater.update.
                    ComposeSupport.setCompositeKeyHash(rowKey, composer, setKey, composer, reuseKey);
                    Updater.set(composer, setModifier, rowModifier);
                    ProgressIndicators.circular(SizeModifiers.size(modifier, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                    Spacers.spacer(composer, SizeModifiers.width(modifier, 8.0f));
                    DetailTexts.DetailText("Connecting…", null, 0L, 0, composer, 6, 14);
                    // end(true) closes the row node and end(false) closes its replace group, the
                    // reverse of the order in which they were opened.
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1058239881);
                    composer.end(false);
                }
                // Weight 1 with fill gives the storage list all the height that the title, error
                // and loading row leave of the 520.
                WeightModifier listWeight = new WeightModifier(1.0f, true);
                AndroidPlatform platform = this.navigator;
                boolean platformChanged = composer.changedInstance(platform);
                kotlinx.coroutines.CoroutineScope scope = this.sourceSelector;
                // The code uses `|` rather than `||` so that every changedInstance/changed
                // check runs even after one reports a change. Short-circuiting would skip the
                // later checks.
                boolean scopeChanged = platformChanged | composer.changedInstance(scope);
                AppContext appContext = this.folderSource;
                boolean contextChanged = scopeChanged | composer.changedInstance(appContext);
                MutableValue selection = this.selectionState;
                boolean selectionChanged = contextChanged | composer.changed(selection);
                PickedFolderHandler store = this.sessionStore;
                boolean storeChanged = selectionChanged | composer.changedInstance(store);
                Object listContent = composer.rememberedValue();
                // A new StorageLocationsLoader is built only when an input changed or nothing has
                // been stored yet (the `empty` marker). Otherwise the stored instance is reused.
                if (storeChanged || listContent == empty) {
                    // The loader captures the holders, not their current values, so a value change
                    // alone does not rebuild it.
                    StorageLocationsLoader content = new StorageLocationsLoader(platform, store, scope, appContext, errorState, loadingState, selectedState, this.listState, this.onSelect, selection, this.onConfirm);
                    composer.updateRememberedValue(content);
                    listContent = content;
                }
                // The remembered loader is passed as the list's content, and the weight modifier
                // sizes the list.
                LazyLists.lazyColumn(0, 510, null, null, null, composer, null, (Transform) listContent, null, listWeight, null, false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1055391260);
                // The crumb row fills the width and gets its own remembered scroll state.
                Modifier scrollModifier = ScrollModifiers.verticalScroll(fillModifier, ScrollModifiers.rememberScrollState(composer), false);
                MeasurePolicy crumbPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
                int crumbKey = Long.hashCode(composer.compoundKeyHash);
                LocalMap crumbLocals = composer.currentCompositionLocalMap();
                Modifier crumbModifier = ModifierMaterializer.materialize(composer, scrollModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setPolicy, crumbPolicy);
                Updater.set(composer, setLocals, crumbLocals);
                ComposeSupport.setCompositeKeyHash(crumbKey, composer, setKey, composer, reuseKey);
                Updater.set(composer, setModifier, crumbModifier);
                Object rootAction = composer.rememberedValue();
                // BackToGridAction captures only holders, so it is built on the first pass and
                // kept while the slot lives.
                if (rootAction == empty) {
                    rootAction = new BackToGridAction(selectedState, errorState, (byte) 0);
                    composer.updateRememberedValue(rootAction);
                }
                // The first crumb is the fixed storage label, and its action is the remembered
                // BackToGridAction.
                ThemeSurface.textButton((Producer) rootAction, null, false, null, null, null, FolderPickerLabels.STORAGE, composer, 805306374, 510);
                // The loop sits in its own replace group, so the number of crumbs can change
                // between passes.
                composer.startReplaceGroup(940248352);
                MutableValue crumbs = this.folderList;
                // Each crumb is read with first as its display name and second as its path. Both
                // are cast to String.
                for (kotlin.Pair crumb : (List<kotlin.Pair>) crumbs.getValue()) {
                    String crumbName = (String) crumb.getFirst();
                    String crumbPath = (String) crumb.getSecond();
                    ImageVector chevron = FolderPickerIcons.chevronRight;
                    // The icon is built once and kept in the static FolderPickerIcons.chevronRight.
                    // Later crumbs and later passes reuse it.
                    if (chevron == null) {
                        // Uses a 24 by 24 size and viewport and the name Outlined.ChevronRight.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = FillTypes.DEFAULT;
                        SolidColor fill = new SolidColor(ColorValues.BLACK);
                        ArrayList pathNodes = new ArrayList(32);
                        // The path draws a right-pointing chevron: (10,6) to (8.59,7.41), then
                        // (13.17,12), relatively to (8.59,16.59), then (10,18), relatively to
                        // (16,12) and back to (10,6).
                        pathNodes.add(new PathMoveTo(10.0f, 6.0f));
                        pathNodes.add(new PathLineTo(8.59f, 7.41f));
                        pathNodes.add(new PathLineTo(13.17f, 12.0f));
                        pathNodes.add(new PathRelativeLineTo(-4.58f, 4.59f));
                        pathNodes.add(new PathLineTo(10.0f, 18.0f));
                        pathNodes.add(new PathRelativeLineTo(6.0f, -6.0f));
                        pathNodes.add(new PathRelativeLineTo(-6.0f, -6.0f));
                        pathNodes.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(builder, pathNodes, fill);
                        chevron = builder.build();
                        FolderPickerIcons.chevronRight = chevron;
                    }
                    // The chevron is drawn at 16 units before each crumb's button.
                    Icons.icon(chevron, null, SizeModifiers.size(modifier, 16.0f), 0L, composer, 432, 8);
                    // Each crumb uses its own remembered slot in loop order, and its action is
                    // rebuilt when the selection or that crumb's path changes.
                    boolean crumbChanged = composer.changed(selected) | composer.changed(crumbPath);
                    Object openCrumb = composer.rememberedValue();
                    if (crumbChanged || openCrumb == empty) {
                        OpenPathAction openAction = new OpenPathAction(selected, crumbPath, selectedState);
                        composer.updateRememberedValue(openAction);
                        openCrumb = openAction;
                    }
                    // The label lambda is remembered under a fixed key and shows crumbName.
                    ThemeSurface.textButton((Producer) openCrumb, null, false, null, null, null, ComposableLambdas.remember(1624013927, new ButtonLabel(crumbName, (byte) 1), composer), composer, 805306368, 510);
                }
                // Closes the loop's replace group and then the crumb row node.
                composer.end(false);
                composer.end(true);

                // The header row holds the up button, the heading and the close button.
                MeasurePolicy headerPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
                int headerKey = Long.hashCode(composer.compoundKeyHash);
                LocalMap headerLocals = composer.currentCompositionLocalMap();
                Modifier headerModifier = ModifierMaterializer.materialize(composer, modifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setPolicy, headerPolicy);
                Updater.set(composer, setLocals, headerLocals);
                Integer headerKeyValue = headerKey;
                Updater.set(composer, setKey, headerKeyValue);
                Updater.update(composer, reuseKey);
                Updater.set(composer, setModifier, headerModifier);
                List crumbList = (List) crumbs.getValue();
                // Example: crumbs [A, B, C] give take(2) = [A, B], so the parent is B; a single
                // crumb gives take(0) and a null parent. The clamp to 0 keeps an empty list from
                // calling take with -1, which throws.
                int lastIndex = crumbList.size() - 1;
                kotlin.Pair parentCrumb = (kotlin.Pair) CollectionsKt.lastOrNull(CollectionsKt.take(crumbList, lastIndex < 0 ? 0 : lastIndex));
                String parentPath;
                if (parentCrumb != null) {
                    parentPath = (String) parentCrumb.getSecond();
                } else {
                    parentPath = null;
                }
                // The up action is rebuilt when the parent path or the selection changes.
                boolean upChanged = composer.changed(parentPath) | composer.changed(selected);
                Object goUp = composer.rememberedValue();
                if (upChanged || goUp == empty) {
                    OpenPathAction upAction = new OpenPathAction(parentPath, selected, selectedState);
                    composer.updateRememberedValue(upAction);
                    goUp = upAction;
                }
                // The up button gets the remembered action and the UP label content.
                IconButtons.iconButton(1572864, composer, (Producer) goUp, FolderPickerLabels.UP, null, null, null, false);

                kotlin.Pair lastCrumb = (kotlin.Pair) CollectionsKt.lastOrNull((List) crumbs.getValue());
                String heading;
                // selected is non-null here, since this branch runs only when it is set. Its
                // display is used when there is no last crumb or that crumb's name is null.
                if (lastCrumb == null || (heading = (String) lastCrumb.getFirst()) == null) {
                    heading = selected.getDisplay();
                }
                TextStyleSpec headingStyle = ((TypographySet) composer.consume(ThemeKeys.THEME)).titleStyle;
                // Weight 1 lets the heading take the free width between the up and close buttons.
                Texts.text(heading, new WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, headingStyle, composer, 0, 24960, 110588);
                Object closeAction = composer.rememberedValue();
                // CloseAction captures only the onBack holder, so it is built once per slot.
                if (closeAction == empty) {
                    CloseAction backAction = new CloseAction(this.onBack, (byte) 15);
                    composer.updateRememberedValue(backAction);
                    closeAction = backAction;
                }
                ThemeSurface.textButton((Producer) closeAction, null, false, null, null, null, FolderPickerLabels.CLOSE, composer, 805306374, 510);
                // Closes the header row; the divider then separates it from the body.
                composer.end(true);
                Checks.divider(null, 0.0f, 0L, composer, 0, 7);

                // The body box takes weight 1, so it fills the rest of the 520 below the crumbs,
                // header and divider.
                WeightModifier bodyWeight = new WeightModifier(1.0f, true);
                MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.TOP_START, false);
                int boxKey = Long.hashCode(composer.compoundKeyHash);
                LocalMap boxLocals = composer.currentCompositionLocalMap();
                Modifier boxModifier = ModifierMaterializer.materialize(composer, bodyWeight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setPolicy, boxPolicy);
                Updater.set(composer, setLocals, boxLocals);
                ComposeSupport.setCompositeKeyHash(boxKey, composer, setKey, composer, reuseKey);
                Updater.set(composer, setModifier, boxModifier);
                // The body shows exactly one thing, checked in this order: the spinner while
                // loading, then the error, then the empty hint, then the folder list.
                if ((Boolean) loadingState.getValue()) {
                    composer.startReplaceGroup(470468401);
                    // The spinner box fills the width with 24 units of padding and centres the
                    // default spinner.
                    Modifier spinnerPadding = UiConversions.padding(Sizes.FILL_WIDTH, 24.0f);
                    MeasurePolicy spinnerPolicy = BoxLayouts.boxMeasurePolicy(Alignments.CENTER, false);
                    int spinnerKey = Long.hashCode(composer.compoundKeyHash);

                    LocalMap spinnerLocals = composer.currentCompositionLocalMap();
                    Modifier spinnerModifier = ModifierMaterializer.materialize(composer, spinnerPadding);
                    composer.startReusableNode();

                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, setPolicy, spinnerPolicy);
                    Updater.set(composer, setLocals, spinnerLocals);
                    ComposeSupport.setCompositeKeyHash(spinnerKey, composer, setKey, composer, reuseKey);
                    Updater.set(composer, setModifier, spinnerModifier);
                    ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                    // Closes the spinner box node, then its replace group.
                    composer.end(true);
                    composer.end(false);
                } else if ((String) errorState.getValue() != null) {
                    composer.startReplaceGroup(1699774599);
                    String error = (String) errorState.getValue();
                    long errorColor = ((Palette) composer.consume(ThemeKeys.THEME)).error;

                    Texts.text(error, UiConversions.padding(modifier, 12.0f), errorColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    composer.end(false);
                } else {
                    MutableValue subfolders = this.hasFolders;
                    // An empty folder list shows the hint rather than an empty lazy list.
                    if (((List) subfolders.getValue()).isEmpty()) {
                        composer.startReplaceGroup(470477928);
                        DetailTexts.DetailText("No folders in here. You can use this folder, or create a new one.", UiConversions.padding(modifier, 12.0f), 0L, 0, composer, 54, 12);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(470482569);
                        // Only a change of selected rebuilds FolderListContent, which captures the
                        // subfolders holder rather than its current list.
                        boolean selectedChanged = composer.changed(selected);
                        Object folderItems = composer.rememberedValue();
                        if (selectedChanged || folderItems == empty) {
                            FolderListContent items = new FolderListContent(subfolders, selected, selectedState, (byte) 7);
                            composer.updateRememberedValue(items);
                            folderItems = items;
                        }
                        LazyLists.lazyColumn(0, 511, null, null, null, composer, null, (Transform) folderItems, null, null, null, false);
                        composer.end(false);
                    }
                }
                // Closes the body box and then the browse branch's replace group.
                composer.end(true);
                composer.end(false);
            }
            // Closes the outer column node that was opened before the branch.
            composer.end(true);
        } else {
            // Nothing is emitted on this pass, so the composer keeps the group's previous output.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
