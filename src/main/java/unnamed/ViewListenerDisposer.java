/*
 * Undoes a view registration when invoked: it detaches the attach-state listener from the view,
 * removes the owner from that view's registry entries, and returns Unit.
 */
package unnamed;

import android.view.View;

public final class ViewListenerDisposer extends FunctionBase implements NoArgFunction {

   public final HostView view;
   public final AttachStateListener listener;
   public final ViewOwner owner;


   public ViewListenerDisposer(HostView view, AttachStateListener listener, ViewOwner owner) {
      super(0);
      this.view = view;
      this.listener = listener;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      AttachStateListener listener = this.listener;
      View view = this.view;
      view.removeOnAttachStateChangeListener(listener);
      UiUtil.registryOf(view).entries.remove(this.owner);
      return UnitValue.INSTANCE;
   }
}
