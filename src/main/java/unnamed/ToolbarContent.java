/*
 * Holds a toolbar's title, leading and trailing content, text style and colors, and when invoked
 * passes them to ComposerFlags.layoutBar inside a replace group. Low flag bits of exactly 2 make
 * the second shouldExecute argument false, and when shouldExecute refuses, skipToGroupEnd keeps
 * the previous output. The title comes first in that call, ahead of the leading and then the
 * trailing content.
 */
package unnamed;

import kotlin.Unit;

public final class ToolbarContent implements ComposableContent {
    public final ComposableContent leadingContent;
    public final BarTitle title;
    public final ComposableContent trailingContent;
    public final TextStyleSpec textStyle;
    public final long containerColor;
    public final long contentColor;

    public ToolbarContent(ComposableContent leadingContent, BarTitle title, ComposableContent trailingContent, TextStyleSpec textStyle, long containerColor, long contentColor) {
        this.leadingContent = leadingContent;
        this.title = title;
        this.trailingContent = trailingContent;
        this.textStyle = textStyle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int changedFlags = ((Number) changed).intValue();

        if (composerImpl.shouldExecute((changedFlags & 1), (changedFlags & 3) != 2)) {
            composerImpl.startReplaceGroup(-168976609);

            ComposerFlags.layoutBar(this.title, this.leadingContent, this.trailingContent, this.textStyle, this.containerColor, this.contentColor, composerImpl, 0);

            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
