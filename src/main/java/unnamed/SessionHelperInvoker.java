package unnamed;

import org.apache.sshd.common.session.SessionListener;
import org.apache.sshd.common.session.helpers.SessionHelper;
import org.apache.sshd.common.util.io.functors.Invoker;

/**
 * Routes the single Invoker entry point to one of three SessionListener callbacks for helper, chosen by kind. Any
 * kind other than 0 or 1 signals sessionClosed, so renumbering cases changes what existing callers get.
 */
public final class SessionHelperInvoker implements Invoker {
   public final byte kind;
   public final SessionHelper helper;

   public SessionHelperInvoker(SessionHelper helper, byte kind) {
      this.kind = kind;
      this.helper = helper;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      SessionHelper helper = this.helper;
      // The argument must be a SessionListener, or the cast throws ClassCastException before any
      // helper runs.
      SessionListener listener = (SessionListener)arg;
      switch (kind) {
         case 0:
            listener.sessionEstablished(helper); return null;
         case 1:
            listener.sessionCreated(helper); return null;
         default:
            listener.sessionClosed(helper); return null;
      }
   }
}
