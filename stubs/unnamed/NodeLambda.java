package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for AlignedNode's draw-cache lambda (kind 5, the only kind made): in the cache scope it
 * builds the outline of the node's shape at the scope's size and sets the draw that records that
 * outline with the node's brush.
 */
public final class NodeLambda implements Transform {
    public final AlignedNode node;
    public final byte kind;

    public NodeLambda(AlignedNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        DrawCacheScope scope = (DrawCacheScope) input;
        ShapeOutline outline = node.alignment.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), null);
        BrushSpec brush = node.shape;
        // The draw block only appends the (outline, brush) pair to the scope's list, whereas a
        // Compose draw block paints onto the canvas.
        return scope.onDraw((Function1<Object, Object>) drawScope -> {
            ((DrawCanvasScope) drawScope).drawn.add(new kotlin.Pair<>(outline, brush));
            return Unit.INSTANCE;
        });
    }
}
