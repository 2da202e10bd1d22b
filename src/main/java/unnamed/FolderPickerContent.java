package unnamed;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

/**
 * With no folder selected, this shows the title, any error, a loading row and the list from
 * StorageLocationsLoader.
 * With one selected, it shows a crumb row, a header with up and close actions, and a body with a
 * spinner, an error, an empty hint or the folder items.
 */
public final class FolderPickerContent implements ComposableContent {

    public final String title;

    public final AndroidPlatform navigator;

    public final kotlinx.coroutines.CoroutineScope sourceSelector;

    public final AppContext folderSource;

    public final MutableValue selectionState;

    public final PickedFolderHandler sessionStore;

    public final MutableValue selectedFolder;

    public final MutableValue errorMessage;

    public final MutableValue isLoading;

    public final MutableFloat listState;

    public final MutableValue onSelect;

    public final MutableValue onConfirm;

    public final MutableValue folderList;

    public final MutableValue onBack;

    public final MutableValue hasFolders;

    /**
     * Parameter names do not match the fields. platform goes to navigator, scope to
     * sourceSelector, and onUpdateState to hasFolders. Keep the argument order when calling.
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
        ns composer = (ns) obj;
        int changed = (Integer) obj2;

        ih rowAlignment = x4.l;
        // Only the low two bits decide. changed 2 gives false and changed 0 gives true; with
        // changed 1, the first argument is also 1.
        boolean needsCompose = (changed & 3) != 2;
        if (((mg0) composer).O(changed & 1, needsCompose)) {
            u80 fillModifier = ky1.a;
            g31 columnModifier = ky1.c(fillModifier, 520.0f);
            yo columnPolicy = wo.a(qe.c, x4.n, composer, 0);
            int compositeKey = Long.hashCode(((mg0) composer).T);
            LocalMap localMap = ((mg0) composer).l();
            g31 materialized = ll2.K((mg0) composer, columnModifier);
            ct nodeFactory = es.b;
            ((mg0) composer).Z();
            if (((mg0) composer).S) {
                ((mg0) composer).k(nodeFactory);
            } else {
                ((mg0) composer).j0();
            }
            cc setPolicy = es.f;
            a92.g((mg0) composer, setPolicy, columnPolicy);
            cc setLocals = es.e;
            a92.g((mg0) composer, setLocals, localMap);
            Integer keyValue = compositeKey;
            cc setKey = es.g;
            a92.g((mg0) composer, setKey, keyValue);
            e6 reuseKey = es.h;
            a92.e((mg0) composer, reuseKey);
            cc setModifier = es.d;
            a92.g((mg0) composer, setModifier, materialized);

            MutableValue selectedState = this.selectedFolder;
            app.melromex.model.FolderRef selected = (app.melromex.model.FolderRef) selectedState.getValue();
            d31 modifier = d31.a;
            MutableValue errorState = this.errorMessage;
            MutableValue loadingState = this.isLoading;
            le rowArrangement = qe.a;
            Object empty = ls.a;
            // Each W(...) call in both branches is paired with a p(...) call before its block
            // ends. Keep these pairs balanced when adding or removing a block.
            if (selected == null) {
                ((mg0) composer).W(-1058591607);
                g31 titlePadding = u11.e0(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7);
                vx.g(this.title, titlePadding, 0L, 0, composer, 48, 12);
                String error = (String) errorState.getValue();

                if (error == null) {
                    ((mg0) composer).W(-1058591887);
                    ((mg0) composer).p(false);
                } else {
                    ((mg0) composer).W(-1058591886);
                    long errorColor = ((no) ((mg0) composer).j(po.a)).w;

                    ab2.b(error, u11.e0(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7), errorColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    ((mg0) composer).p(false);
                }
                if ((Boolean) loadingState.getValue()) {
                    ((mg0) composer).W(1489876970);

                    ro1 rowPolicy = qo1.a(rowArrangement, rowAlignment, composer, 48);
                    int rowKey = Long.hashCode(((mg0) composer).T);
                    LocalMap rowLocals = ((mg0) composer).l();
                    g31 rowModifier = ll2.K((mg0) composer, modifier);
                    ((mg0) composer).Z();
                    if (((mg0) composer).S) {
                        ((mg0) composer).k(nodeFactory);
                    } else {
                        ((mg0) composer).j0();
                    }
                    a92.g((mg0) composer, setPolicy, rowPolicy);
                    a92.g((mg0) composer, setLocals, rowLocals);
                    // Rows and boxes use fc1.w here, where the column and the header call a92.g
                    // with setKey followed by a92.e.
                    fc1.w(rowKey, (mg0) composer, setKey, (mg0) composer, reuseKey);
                    a92.g((mg0) composer, setModifier, rowModifier);
                    sk1.a(ky1.g(modifier, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                    zz.i(composer, ky1.k(modifier, 8.0f));
                    // Shown next to the small indicator only while isLoading is true.
                    vx.g("Connecting…", null, 0L, 0, composer, 6, 14);
                    ((mg0) composer).p(true);
                    ((mg0) composer).p(false);
                } else {
                    ((mg0) composer).W(-1058239881);
                    ((mg0) composer).p(false);
                }
                hu0 listWeight = new hu0(1.0f, true);
                AndroidPlatform platform = this.navigator;
                boolean platformChanged = ((mg0) composer).h(platform);
                kotlinx.coroutines.CoroutineScope scope = this.sourceSelector;
                // The code uses `|` rather than `||` so that every h/f check runs even after one
                // reports a change. Short-circuiting would skip the later checks.
                boolean scopeChanged = platformChanged | ((mg0) composer).h(scope);
                AppContext appContext = this.folderSource;
                boolean contextChanged = scopeChanged | ((mg0) composer).h(appContext);
                MutableValue selection = this.selectionState;
                boolean selectionChanged = contextChanged | ((mg0) composer).f(selection);
                PickedFolderHandler store = this.sessionStore;
                boolean storeChanged = selectionChanged | ((mg0) composer).h(store);
                Object listContent = ((mg0) composer).L();
                // A new StorageLocationsLoader is built only when an input changed or nothing has
                // been stored yet (the `empty` marker). Otherwise the stored instance is reused.
                if (storeChanged || listContent == empty) {
                    StorageLocationsLoader content = new StorageLocationsLoader(platform, store, scope, appContext, errorState, loadingState, selectedState, this.listState, this.onSelect, selection, this.onConfirm);
                    ((mg0) composer).g0(content);
                    listContent = content;
                }
                n00.b(0, 510, null, null, null, composer, null, (Transform) listContent, null, listWeight, null, false);
                ((mg0) composer).p(false);
            } else {
                ((mg0) composer).W(-1055391260);
                g31 scrollModifier = u11.i0(fillModifier, u11.f0((mg0) composer), false);
                ro1 crumbPolicy = qo1.a(rowArrangement, rowAlignment, composer, 48);
                int crumbKey = Long.hashCode(((mg0) composer).T);
                LocalMap crumbLocals = ((mg0) composer).l();
                g31 crumbModifier = ll2.K((mg0) composer, scrollModifier);
                ((mg0) composer).Z();
                if (((mg0) composer).S) {
                    ((mg0) composer).k(nodeFactory);
                } else {
                    ((mg0) composer).j0();
                }
                a92.g((mg0) composer, setPolicy, crumbPolicy);
                a92.g((mg0) composer, setLocals, crumbLocals);
                fc1.w(crumbKey, (mg0) composer, setKey, (mg0) composer, reuseKey);
                a92.g((mg0) composer, setModifier, crumbModifier);
                Object rootAction = ((mg0) composer).L();
                // The value is built only on the first pass and then reused. It captures
                // selectedState and errorState as they were then.
                if (rootAction == empty) {
                    rootAction = new BackToGridAction(selectedState, errorState, (byte) 0);
                    ((mg0) composer).g0(rootAction);
                }
                gg2.i((Producer) rootAction, null, false, null, null, null, FolderPickerLabels.STORAGE, composer, 805306374, 510);
                ((mg0) composer).W(940248352);
                MutableValue crumbs = this.folderList;
                // Each crumb is read with a as its display name and b as its path. Both are cast
                // to String.
                for (kotlin.Pair crumb : (List<kotlin.Pair>) crumbs.getValue()) {
                    String crumbName = (String) crumb.getFirst();
                    String crumbPath = (String) crumb.getSecond();
                    ImageVector chevron = FolderPickerIcons.chevronRight;
                    // The icon is built once and kept in the static FolderPickerIcons.chevronRight.
                    // Later crumbs and later passes reuse it.
                    if (chevron == null) {
                        vk0 builder = new vk0("Outlined.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = pg2.a;
                        m02 fill = new m02(jo.b);
                        // 32 is only the starting capacity; the list holds eight entries.
                        ArrayList pathNodes = new ArrayList(32);
                        pathNodes.add(new ye1(10.0f, 6.0f));
                        pathNodes.add(new xe1(8.59f, 7.41f));
                        pathNodes.add(new xe1(13.17f, 12.0f));
                        pathNodes.add(new ff1(-4.58f, 4.59f));
                        pathNodes.add(new xe1(10.0f, 18.0f));
                        pathNodes.add(new ff1(6.0f, -6.0f));
                        pathNodes.add(new ff1(-6.0f, -6.0f));
                        pathNodes.add(ue1.c);
                        vk0.a(builder, pathNodes, fill);
                        chevron = builder.build();
                        FolderPickerIcons.chevronRight = chevron;
                    }
                    pk0.a(chevron, null, ky1.g(modifier, 16.0f), 0L, composer, 432, 8);
                    // The open action for a crumb is rebuilt when either the selected folder or
                    // that crumb's path changes.
                    boolean crumbChanged = ((mg0) composer).f(selected) | ((mg0) composer).f(crumbPath);
                    Object openCrumb = ((mg0) composer).L();
                    if (crumbChanged || openCrumb == empty) {
                        OpenPathAction openAction = new OpenPathAction(selected, crumbPath, selectedState);
                        ((mg0) composer).g0(openAction);
                        openCrumb = openAction;
                    }
                    gg2.i((Producer) openCrumb, null, false, null, null, null, qo0.p(1624013927, new ButtonLabel(crumbName, (byte) 1), composer), composer, 805306368, 510);
                }
                ((mg0) composer).p(false);
                ((mg0) composer).p(true);

                ro1 headerPolicy = qo1.a(rowArrangement, rowAlignment, composer, 48);
                int headerKey = Long.hashCode(((mg0) composer).T);
                LocalMap headerLocals = ((mg0) composer).l();
                g31 headerModifier = ll2.K((mg0) composer, modifier);
                ((mg0) composer).Z();
                if (((mg0) composer).S) {
                    ((mg0) composer).k(nodeFactory);
                } else {
                    ((mg0) composer).j0();
                }
                a92.g((mg0) composer, setPolicy, headerPolicy);
                a92.g((mg0) composer, setLocals, headerLocals);
                Integer headerKeyValue = headerKey;
                a92.g((mg0) composer, setKey, headerKeyValue);
                a92.e((mg0) composer, reuseKey);
                a92.g((mg0) composer, setModifier, headerModifier);
                List crumbList = (List) crumbs.getValue();
                // The index is clamped so an empty crumb list passes 0, never -1. For example,
                // three crumbs pass 2.
                int lastIndex = crumbList.size() - 1;
                kotlin.Pair parentCrumb = (kotlin.Pair) ListUtils.c0(ListUtils.k0(crumbList, lastIndex < 0 ? 0 : lastIndex));
                String parentPath;
                // With no parent crumb, the up action is built with a null path.
                if (parentCrumb != null) {
                    parentPath = (String) parentCrumb.getSecond();
                } else {
                    parentPath = null;
                }
                boolean upChanged = ((mg0) composer).f(parentPath) | ((mg0) composer).f(selected);
                Object goUp = ((mg0) composer).L();
                if (upChanged || goUp == empty) {
                    OpenPathAction upAction = new OpenPathAction(parentPath, selected, selectedState);
                    ((mg0) composer).g0(upAction);
                    goUp = upAction;
                }
                y6.e(1572864, composer, (Producer) goUp, FolderPickerLabels.UP, null, null, null, false);

                kotlin.Pair lastCrumb = (kotlin.Pair) ListUtils.c0((List) crumbs.getValue());
                String heading;
                // selected is non-null here, since this branch runs only when it is set. Its b
                // field is used when there is no last crumb or that crumb's name is null.
                if (lastCrumb == null || (heading = (String) lastCrumb.getFirst()) == null) {
                    heading = selected.getDisplay();
                }
                rb2 headingStyle = ((ze2) ((mg0) composer).j(bf2.a)).i;
                ab2.b(heading, new hu0(1.0f, true), 0L, 0L, null, null, 0L, 0L, 2, false, 1, 0, headingStyle, composer, 0, 24960, 110588);
                Object closeAction = ((mg0) composer).L();
                // Built on the first pass only. Later passes reuse it even if this.onBack is a
                // different holder.
                if (closeAction == empty) {
                    CloseAction backAction = new CloseAction(this.onBack, (byte) 15);
                    ((mg0) composer).g0(backAction);
                    closeAction = backAction;
                }
                gg2.i((Producer) closeAction, null, false, null, null, null, FolderPickerLabels.CLOSE, composer, 805306374, 510);
                ((mg0) composer).p(true);
                Checks.e(null, 0.0f, 0L, composer, 0, 7);

                hu0 bodyWeight = new hu0(1.0f, true);
                b21 boxPolicy = fi.c(x4.b, false);
                int boxKey = Long.hashCode(((mg0) composer).T);
                LocalMap boxLocals = ((mg0) composer).l();
                g31 boxModifier = ll2.K((mg0) composer, bodyWeight);
                ((mg0) composer).Z();
                if (((mg0) composer).S) {
                    ((mg0) composer).k(nodeFactory);
                } else {
                    ((mg0) composer).j0();
                }
                a92.g((mg0) composer, setPolicy, boxPolicy);
                a92.g((mg0) composer, setLocals, boxLocals);
                fc1.w(boxKey, (mg0) composer, setKey, (mg0) composer, reuseKey);
                a92.g((mg0) composer, setModifier, boxModifier);
                // The body has a fixed priority: loading first, then a non-null error, then the
                // hasFolders list.
                if ((Boolean) loadingState.getValue()) {
                    ((mg0) composer).W(470468401);
                    g31 spinnerPadding = u11.b0(ky1.a, 24.0f);
                    b21 spinnerPolicy = fi.c(x4.f, false);
                    int spinnerKey = Long.hashCode(((mg0) composer).T);

                    LocalMap spinnerLocals = ((mg0) composer).l();
                    g31 spinnerModifier = ll2.K((mg0) composer, spinnerPadding);
                    ((mg0) composer).Z();

                    if (((mg0) composer).S) {
                        ((mg0) composer).k(nodeFactory);
                    } else {
                        ((mg0) composer).j0();
                    }
                    a92.g((mg0) composer, setPolicy, spinnerPolicy);
                    a92.g((mg0) composer, setLocals, spinnerLocals);
                    fc1.w(spinnerKey, (mg0) composer, setKey, (mg0) composer, reuseKey);
                    a92.g((mg0) composer, setModifier, spinnerModifier);
                    sk1.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                    ((mg0) composer).p(true);
                    ((mg0) composer).p(false);
                } else if ((String) errorState.getValue() != null) {
                    ((mg0) composer).W(1699774599);
                    String error = (String) errorState.getValue();
                    long errorColor = ((no) ((mg0) composer).j(po.a)).w;

                    ab2.b(error, u11.b0(modifier, 12.0f), errorColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    ((mg0) composer).p(false);
                } else {
                    MutableValue subfolders = this.hasFolders;
                    // An empty list shows the hint; otherwise the items are built from that list.
                    if (((List) subfolders.getValue()).isEmpty()) {
                        ((mg0) composer).W(470477928);
                        vx.g("No folders in here. You can use this folder, or create a new one.", u11.b0(modifier, 12.0f), 0L, 0, composer, 54, 12);
                        ((mg0) composer).p(false);
                    } else {
                        ((mg0) composer).W(470482569);
                        boolean selectedChanged = ((mg0) composer).f(selected);
                        Object folderItems = ((mg0) composer).L();
                        // The items are rebuilt when selected changes. The hasFolders holder is
                        // captured by reference.
                        if (selectedChanged || folderItems == empty) {
                            FolderListContent items = new FolderListContent(subfolders, selected, selectedState, (byte) 7);
                            ((mg0) composer).g0(items);
                            folderItems = items;
                        }
                        n00.b(0, 511, null, null, null, composer, null, (Transform) folderItems, null, null, null, false);
                        ((mg0) composer).p(false);
                    }
                }
                ((mg0) composer).p(true);
                ((mg0) composer).p(false);
            }
            ((mg0) composer).p(true);
        } else {
            ((mg0) composer).R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
