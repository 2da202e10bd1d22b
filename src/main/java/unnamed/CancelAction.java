/*
 * Handles a cancellation signal in one of two ways, chosen by kind. For kind 0 it completes a
 * ResultSink with null. For any other kind it pushes Timestamp.ZERO to the scroll controller held
 * by an unlockRootScroll target.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelAction implements CancellationSignal.OnCancelListener {
    public final byte kind;
    public final Object target;

    public CancelAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        byte kind = this.kind;
        Object target = this.target;
        // The target must match kind: a ResultSink for 0, otherwise an unlockRootScroll or null; a
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((ResultSink) target).complete(null);
                return;
            default: {
                unlockRootScroll lock = (unlockRootScroll) target;
                if (lock != null) {
                    ScrollController controller = lock.controller;
                    if (controller != null) {
                        controller.update(Timestamp.ZERO);
                    }
                    // The field is read again instead of reusing the earlier local, so finish acts
                    // on whatever controller the lock holds after update returns.
                    ScrollController current = lock.controller;
                    if (current != null) {
                        current.finish(Timestamp.ZERO);
                    }
                }
                return;
            }
        }
    }
}
