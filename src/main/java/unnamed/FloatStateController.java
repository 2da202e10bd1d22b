/*
 * Adapts a float mapping function to DragState and holds three observable boolean flags, each
 * false at start. drag passes this controller, the drag scope and the block to a ScopedTask that
 * SuspendHelpers.coroutineScope runs. It returns the suspension marker if the scope suspends and
 * Unit otherwise. transform delegates to the value provider.
 */
package unnamed;

import kotlin.Unit;

public final class FloatStateController implements DragState {
   public final Transform valueProvider;
   public final DragListener listener;
   public final Mutex mutex;
   public final StateHolder activeState;
   public final StateHolder draggingState;
   public final StateHolder reversingState;

   public FloatStateController(Transform valueProvider) {
      this.valueProvider = valueProvider;
      this.listener = new DragListener(this);
      this.mutex = new Mutex();
      Boolean initial = Boolean.FALSE;
      this.activeState = StateFactory.create(initial);
      this.draggingState = StateFactory.create(initial);
      this.reversingState = StateFactory.create(initial);
   }

   @Override
   public final boolean isActive() {
      return (Boolean)this.activeState.getValue();
   }

   @Override
   public final Object drag(DragScope dragScope, ComposableContent block, ContinuationResult continuation) {
      Object result = SuspendHelpers.coroutineScope(new ScopedTask(this, dragScope, block, null, (byte)5), continuation);
      if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final float transform(float value) {
      // The provider returns a boxed value; the Number cast and floatValue unbox it, so a
      // non-Number result fails with ClassCastException.
      return ((Number)this.valueProvider.invoke(value)).floatValue();
   }
}
