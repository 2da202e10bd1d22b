/*
 * Immutable holder for the one WrappedNode passed in at construction.
 */
package unnamed;

public final class ModifierWrapper {
    public final WrappedNode wrapped;

    public ModifierWrapper(WrappedNode inputModifier) {
        this.wrapped = inputModifier;
    }

}
