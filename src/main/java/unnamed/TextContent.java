/*
 * Holds the arguments of one DetailText call and, when invoked with a composer, calls DetailText
 * again with the same text, modifier, color, line limit and defaults.
 */
package unnamed;

import kotlin.Unit;

public final class TextContent implements ComposableContent {
    public final int maxLines;
    public final int changedFlags;
    public final byte defaults;
    public final String text;
    public final UiModifier modifier;
    public final long color;


    public TextContent(String str, UiModifier modifier, long j, int i, int i2, int i3) {
        this.text = str;
        this.modifier = modifier;
        this.color = j;
        this.maxLines = i;
        this.changedFlags = i2;
        // The defaults value is narrowed to a byte here and passed back unchanged as DetailText's
        // last argument. Only its low 8 bits survive.
        this.defaults = (byte) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // As with the other stored calls, bit 0 is ORed into the saved flags before
        // updateChangedFlags, and the integer argument itself is only null-checked.
        int flags = ComposerFlags.updateChangedFlags(this.changedFlags | 1);

        DetailTexts.DetailText(this.text, this.modifier, this.color, this.maxLines, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
