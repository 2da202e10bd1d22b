/*
 * Modifier element bound to one owner: create and update both copy the owner into the node and set
 * needsUpdate, so every refresh is flagged. Equality is by owner identity, and hashCode combines
 * the owner's hash times 31 with Boolean.hashCode(true), so equal elements hash equally.
 */
package unnamed;

final class ModifierElement extends ModifierNodeElement {
    public final Owner owner;

    public ModifierElement(final Owner owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        ModifierElement t = other instanceof ModifierElement ? (ModifierElement) other : null;
        return t != null && this.owner == t.owner;
    }

    @Override
    public ModifierNode create() {
        OwnerNode node = new OwnerNode();
        node.owner = this.owner;
        node.needsUpdate = true;
        return node;
    }

    @Override
    public void update(final LayoutNode modifierNode) {
        OwnerNode node = (OwnerNode) modifierNode;
        node.owner = this.owner;
        node.needsUpdate = true;
    }

    @Override
    public int hashCode() {
        return this.owner.hashCode() * 31 + Boolean.hashCode(true);
    }
}
