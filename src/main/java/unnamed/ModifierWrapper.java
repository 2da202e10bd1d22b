package unnamed;

/**
 * Modifier element holding one WrappedNode, fixed at construction.
 */
public final class ModifierWrapper implements ModifierElement {
    public final WrappedNode wrapped;

    public ModifierWrapper(WrappedNode inputModifier) {
        this.wrapped = inputModifier;
    }

}
