/*
 * Re-runs AndroidPlatform.renderContent with the same platform and content when the composer
 * restarts this block, passing on the call's first changed flags with the lowest bit set.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of AndroidPlatform.renderContent (kind 0): runs it again with the call's changed flags. */
public final class RenderContentUpdate implements Function2 {
    private final byte kind;
    private final int changed;
    private final AndroidPlatform platform;
    private final Producer content;

    public RenderContentUpdate(byte kind, int changed, AndroidPlatform platform, Producer content) {
        this.kind = kind;
        this.changed = changed;
        this.platform = platform;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // changed | 1 keeps every stored bit and sets bit 0, so 4 becomes 5, before
        // ComposerFlags.updateChangedFlags rewrites the value.
        platform.renderContent(content, (UiComposer) composer, ComposerFlags.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
