package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of CheckIcons.FadeContainer: runs it again with the call's arguments. */
public final class FadeContainerRestart implements Function2 {
    private final CheckIcons owner;
    private final boolean visible;
    private final ComposableContent content;
    private final int changed;

    public FadeContainerRestart(CheckIcons owner, boolean visible, ComposableContent content, int changed) {
        this.owner = owner;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        owner.FadeContainer(visible, content, (Composer) composer, ComposerFlags.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
