/*
 * Lays out the app's root screen and adds three padding shortcuts. appContent reads the navigation
 * and sync state, then emits nested layout nodes: an optional side rail, a main box, an optional
 * second pane on expanded windows and an optional bottom bar. The main box shows either a
 * destination or the detail pane. Every startLayout must be closed by endLayout in reverse order.
 * Optional parts sit in replace groups so the composer's slots stay aligned when they appear or
 * disappear.
 */
package unnamed;

import java.util.List;

/**
 * Modifier helpers under the holder name the compiled bodies call (the work is in the stand-in's
 * Modifier), and the app's main UI, appContent.
 */
public final class ModifierExt {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static ModifierChain paddingAll(Object m, float all) {
        // The same value goes on all four sides.
        return Modifier.of(m).padding(all, all, all, all);
    }

    public static ModifierChain paddingSymmetric(Object m, float horizontal, float vertical, int flags) {
        // Horizontal goes to the first and third sides and vertical to the second and fourth, so
        // (8, 4) pads 8, 4, 8, 4.
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * The main UI: the navigation (a bar below on compact windows, a rail beside otherwise) and
     * the chosen destination. On Syncs the detail pane shows the editor target: beside the list on
     * expanded windows, in the list's place (and without the bar) once a target is open otherwise.
     */
    public static void appContent(AppContext app, WindowSizeClass sizeClass, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-1786021442);
        Navigation navigation = app.navigation;
        MutableValue selection = navigation.destination;
        MutableValue editor = navigation.editor;
        ChoiceOption option = (ChoiceOption) selection.getValue();
        EditorTarget target = (EditorTarget) editor.getValue();
        // Collecting the coordinator's state flow here makes this screen recompose whenever the
        // sync state changes.
        SyncState state = (SyncState) Effects.collectAsState(app.coordinator.stateFlow, null, c).getValue();
        // The badge on Syncs: the run going on and the runs waiting in the queue.
        List<String> queued = state.queuedJobIds;
        // The active run counts only when its job is not already queued: queued [a, b] with a run
        // on c gives 3, with a run on a gives 2.
        int waiting = queued.size() + (state.activeRun != null && !queued.contains(state.activeRun.jobId) ? 1 : 0);
        // The editor counts as open only on Syncs and only with a target other than the idle one.
        boolean editing = option == ChoiceOption.SYNCS && !IdleTarget.INSTANCE.equals(target);
        ThemeColors theme = (ThemeColors) c.consume(ThemeKeys.THEME);
        boolean compact = sizeClass == WindowSizeClass.COMPACT;
        // Compact windows stack children top to bottom, leaving room for the bar below; other
        // windows place them side by side, beside the rail.
        startLayout(c, 1, MeasurePolicy.linear(compact ? Arrangement.TOP : Arrangement.START, compact ? Alignment.START : Alignment.TOP),
                Sizes.FILL_SIZE.background(theme.background));
        if (!compact) {
            ComposeUi.group(c, true, Modifier.EMPTY.size(88, Float.NaN).background(theme.surfaceContainer),
                    ComposableLambdas.remember(-1235526004, new EnumOptionsContent(selection, waiting, (byte) 0), c));
        }
        startLayout(c, 2, MeasurePolicy.box(Alignment.TOP_START), Modifier.EMPTY.weight(1f).fill(true, true));
        // On compact and medium windows an open editor replaces the destination; on expanded
        // windows the destination stays and the second pane shows the editor.
        if (editing && sizeClass != WindowSizeClass.EXPANDED) {
            detailPane(app, target, editor, c);
        } else {
            destination(app, option, c);
        }
        endLayout(c);
        c.startReplaceGroup(-98174422);
        if (sizeClass == WindowSizeClass.EXPANDED && option == ChoiceOption.SYNCS) {
            startLayout(c, 3, MeasurePolicy.box(Alignment.TOP_START), Modifier.EMPTY.weight(1f).fill(true, true).background(theme.surfaceContainerLow));
            detailPane(app, target, editor, c);
            endLayout(c);
        }
        c.endGroup();
        c.startReplaceGroup(-98170180);
        // The bar hides while the editor is open on a compact window, so the pane gets the full
        // height.
        if (compact && !editing) {
            ComposeUi.group(c, false, Modifier.EMPTY.background(theme.surfaceContainer),
                    ComposableLambdas.remember(-1697950563, new EnumOptionsContent(selection, waiting, (byte) 1), c));
        }
        c.endGroup();
        PlacesScreen.trustDialog(app, c);
        endLayout(c);
        c.endRestartGroup();
    }

    /** The detail pane: SyncSettingsContent kind 0 on the target, without insets of its own. */
    static void detailPane(AppContext app, EditorTarget target, MutableValue editor, ComposerImpl c) {
        // The two callers' conditions exclude each other (not expanded versus expanded), so the
        // pane is composed at most once per pass.
        c.startReplaceGroup(1449716873);
        new SyncSettingsContent(target, app, editor, (byte) 0).invoke(new PaddingValues(0, 0, 0, 0), c, 0);
        c.endGroup();
    }

    /**
     * The container of option's screen, described by its label; each screen fills it. Syncs: the
     * top bar (the app's name and the Syncs actions) over the list.
     */
    static void destination(AppContext app, ChoiceOption option, ComposerImpl c) {
        // Offsetting the key by ordinal gives each destination its own group, so switching screens
        // replaces the content instead of reusing another screen's slots.
        c.startReplaceGroup(-1521830717 + option.ordinal());
        startLayout(c, 4, MeasurePolicy.linear(Arrangement.TOP, Alignment.START), Sizes.FILL_SIZE.describe(option.label));
        switch (option) {
            case SYNCS:
                // The top bar is a row: the title in a weighted box that takes the spare width,
                // then the Syncs actions at the end, with the list below it.
                startLayout(c, 5, MeasurePolicy.linear(Arrangement.START, Alignment.CENTER_VERTICALLY), Sizes.FILL_WIDTH.padding(16, 8, 8, 8));
                startLayout(c, 6, MeasurePolicy.box(Alignment.CENTER_START), Modifier.EMPTY.weight(1f));
                new ComposableScreenContent((byte) 25).invoke(c, 0);
                endLayout(c);
                SyncsScreen.actions(app, c, 0);
                endLayout(c);
                SyncsScreen.content(app, null, c, 0);
                break;
            case HISTORY:
                HistoryScreen.content(app, c, 0);
                break;
            case SETTINGS:
                SettingsScreen.content(app, c, 0);
                break;
            case PLACES:
                PlacesScreen.content(app, c, 0);
                break;
            default:
                break;
        }
        endLayout(c);
        c.endGroup();
    }

    private static void startLayout(ComposerImpl c, int key, MeasurePolicy policy, Modifier modifier) {
        // Policy and modifier are set on every call, so changes such as a new size class or theme
        // reach the node.
        ViewNode node = c.emit(key, NodeConstructor.INSTANCE);
        node.setPolicy(policy);
        node.setModifier(modifier);
    }

    private static void endLayout(ComposerImpl c) {
        c.endEmit();
    }
}
