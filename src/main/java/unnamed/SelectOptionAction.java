/*
 * A click handler that writes its option into the shared selection state, which moves the
 * navigation to that option's destination.
 */
package unnamed;

/**
 * Click of a navigation item (kind 0 bar, 1 rail): shows option's destination.
 */
public final class SelectOptionAction implements Callback {
    public final ChoiceOption option;
    public final MutableValue selection;
    public final byte kind;

    public SelectOptionAction(ChoiceOption option, MutableValue selection, byte kind) {
        this.option = option;
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        selection.setValue(option);
        return kotlin.Unit.INSTANCE;
    }
}
