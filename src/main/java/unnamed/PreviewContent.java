/*
 * Renders preview data as a two-argument composable body in one of two ways chosen by kind. Kind 0
 * hands the whole PreviewData to the default preview context. Any other kind passes the preview's
 * inner value to PreviewRenderer, with every other option left at zero, null or false. Both paths
 * skip drawing when the composer reports nothing to execute.
 */
package unnamed;

import kotlin.Unit;

public final class PreviewContent implements ComposableContent {
    public final byte kind;
    public final PreviewData content;

    public PreviewContent(PreviewData content, byte kind) {
        this.kind = kind;
        // Both branches store the same content; the default branch also reads
        // Previews.DEFAULT_CONTEXT, which initializes the Previews class before the instance is
        // used.
        switch (kind) {
            case 1: {
                this.content = content;
                return;
            }
            default: {
                ThemeContext defaultCtx = Previews.DEFAULT_CONTEXT;
                this.content = content;
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.kind;
        Unit unit = Unit.INSTANCE;
        PreviewData pData = this.content;
        boolean hasChanged = false;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // hasChanged stays false only when the low two flag bits equal 2; with bit 0 it
                // tells shouldExecute whether to draw. Example: flags 2 gives false and 0, flags 3
                // gives true and 1.
                boolean flagsMatch = true;
                int tempFlags = flags & 3;
                if (tempFlags != 2) {
                    hasChanged = flagsMatch;
                }
                int checkFlags = flags & 1;
                ComposerImpl compImpl = (ComposerImpl) composer;
                boolean canExec = compImpl.shouldExecute(checkFlags, hasChanged);
                if (canExec) {
                    ThemeContext ctx = Previews.DEFAULT_CONTEXT;
                    PreviewData rawData = this.content;
                    // Throws NullPointerException when content is null, before anything is
                    // rendered.
                    rawData.getClass();
                    ctx.render(rawData, compImpl, 0);
                } else {
                    compImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Kind 1 and any other non-zero kind land here.
            default: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean flagsMatch = true;
                int tempFlags = flags & 3;
                if (tempFlags != 2) {
                    hasChanged = flagsMatch;
                }
                int checkFlags = flags & 1;
                ComposerImpl compImpl = (ComposerImpl) composer;
                boolean canExec = compImpl.shouldExecute(checkFlags, hasChanged);
                if (canExec) {
                    EffectList yamlString = pData.preview;
                    Shell rawString = yamlString.value;

                    PreviewRenderer.render(
                        rawString,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        compImpl,
                        0, 0,
                        262142
                    );
                } else {
                    compImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
