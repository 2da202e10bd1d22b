/*
 * A traversal callback whose kind picks the effect. Kind 0 pushes this node's provided value into
 * each visited ProviderNode and skips that node's subtree. Any other kind copies the visited
 * node's provided value into this node's current and returns false.
 */
package unnamed;

public final class ProjectActionLambda implements Transform {
    public final byte kind;
    public final ProviderNode node;

    public ProjectActionLambda(ProviderNode providerNode, byte b) {
        this.kind = b;
        this.node = providerNode;
    }

    @Override // unnamed.Transform
    public final Object invoke(Object obj) {
        byte b = this.kind;
        ProviderNode node_ = this.node;
        switch (b) {
            case 0:
                KeyedNode target = (KeyedNode) obj;
                ProviderNode other = (ProviderNode) target;
                NodeValue value = node_.provided;
                // Only a real change updates the visited node and fires onValueChanged, so an
                // equal value causes no notification.
                if (!Checks.areEqual(other.current, value)) {
                    other.current = value;
                    other.onValueChanged();
                }
                return TraversalAction.SkipSubtreeAndContinueTraversal;
            default:
                KeyedNode target2 = (KeyedNode) obj;
                node_.current = ((ProviderNode) target2).provided;
                return Boolean.FALSE;
        }
    }
}
