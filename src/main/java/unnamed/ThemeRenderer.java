/*
 * Static entry points for a clickable modifier, a composable that hands a scope state to its
 * content, the run details' top-bar icon content, composition-local reads, the detail row and the
 * new-folder screen. Most methods pass straight to one other call; newFolderScreen builds its own
 * UI inside one replace group, which endGroup closes before it returns.
 */
package unnamed;

/**
 * The clickable modifier under the holder name the compiled bodies call, the detail row (see
 * {@link Rows}) and the entry of the new-folder screen the detail pane shows.
 */
public final class ThemeRenderer {

    public static ModifierChain render(Object m, boolean enabled, Object label, Object onClick, int flags) {
        // Wraps m and attaches onClick as its click handler.
        return Modifier.of(m).clickable(onClick, true);
    }

    /** A composable taking a scope state and content: the content with the state. */
    public static void render(ScopeState state, ThemeContext content, Object composer, int changed) {
        content.render(state, composer, (changed >> 3) & 14);
    }

    /** The run details' top-bar icons: "Copy log" and "Save or share log" (static content-lambda holders). */
    public static final ComposableBlock LIST_ACTION_CONTENT = new ComposableBlock(-1869516402, false, new ComposableScreenContent((byte) 6));
    public static final ComposableBlock RECORD_ACTION_CONTENT = new ComposableBlock(-1869516403, false, new ComposableScreenContent((byte) 7));

    /** A modifier node's composition-local value: the stand-in attaches no nodes, so the local's default. */
    public static Object readLocal(Object node, Object local) {
        // Reads the local's default through ComposerImpl.active, so this must run while a composer
        // is active.
        return ((CompositionLocal) local).defaultValue(ComposerImpl.active);
    }

    public static void detailRow(String label, String value, Object composer, int changed) {
        Rows.detailRow(label, value, composer, changed);
    }

    /**
     * The new-folder screen for path, with onDone to close it. The folder picker fills it; until
     * then it shows the path and closes.
     */
    public static void newFolderScreen(AppContext app, String path, Producer onDone, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(-1146216214);
        // The path is shown with padding of 16, 16, 16 and 8, followed by a Cancel button that
        // calls onDone.
        ComposeUi.text(c, path, Modifier.EMPTY.padding(16, 16, 16, 8), 0L, 16f, 0, 0, null);
        ComposeUi.button(c, onDone, null, true, new OptionLabel("Cancel", (byte) 26), ComposeUi.TEXT);
        c.endGroup();
    }

    /** The nearest provider above a node under a key (Compose's modifier-local lookup). */
    public static Object find(Layoutable node, ProviderKey key) {
        return node.find(key);
    }

    /** Where coordinates sit in the window (Compose's positionInWindow). */
    public static Offset measure(LayoutCoordinates coordinates) {
        return new Offset(coordinates.localToWindow(0L));
    }
}
