/*
 * Draws a navigation item's label in small text; bar and rail labels differ only in the value
 * passed for kind 0 versus any other kind.
 */
package unnamed;

/**
 * The label of a destination's navigation item (kind 0 bar, 1 rail).
 */
public final class OptionDetail implements ComposableContent {
    public final ChoiceOption option;
    public final byte kind;

    public OptionDetail(ChoiceOption option, byte kind) {
        this.option = option;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeUi.text(composer, option.label, null, 0L, 12f, 0, kind == 0 ? 1 : 2, null);
        return kotlin.Unit.INSTANCE;
    }
}
