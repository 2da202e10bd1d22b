package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose UI's ComposeUiNode.Constructor: makes a layout node for the composer now composing. */
public final class NodeConstructor implements Function0, NodeFactory, Factory, FactoryKey {
    public static final NodeConstructor INSTANCE = new NodeConstructor();

    @Override
    public Object invoke() {
        return new ViewNode(ComposerImpl.active.context);
    }
}
