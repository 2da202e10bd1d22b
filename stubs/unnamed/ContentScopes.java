package unnamed;

/**
 * Stand-in for Compose's layout scopes: the receiver the stand-in hands every content lambda. The
 * scope modifiers (weight, align) are plain modifiers here, so one object serves as each scope.
 */
public final class ContentScopes implements ColumnScope, RowScope, BoxScope, LayoutScope, ItemScope, ColumnContentScope,
        RowContentScope, CardScope, ScopeReceiver, PanelScope, OptionRowScope, ContentScope, IconScope, HostScope, ActionItem, Column, SectionItem {
    public static final ContentScopes INSTANCE = new ContentScopes();

    private ContentScopes() {
    }
}
