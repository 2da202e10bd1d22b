/*
 * Layout node that passes each event it receives, unchanged, to the callback given at
 * construction.
 */
package unnamed;

public final class CallbackListener extends LayoutNode implements EventNode {
    public final ItemTransform callback;

    public CallbackListener(ItemTransform callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onEvent(NodeEvent event) {
        this.callback.invoke(event);
    }
}
