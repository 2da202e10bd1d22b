package unnamed;

/** Stand-in for Compose foundation's DraggableState (FloatStateController implements it): active flag, drag and the value transform. */
public interface DragState {
    boolean isActive();

    Object drag(DragScope dragScope, ComposableContent block, ContinuationResult continuation);

    float transform(float value);
}
