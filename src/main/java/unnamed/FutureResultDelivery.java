package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Mode 0 waits on future.get() itself; every other mode reads the result through f1.f.
 */
public final class FutureResultDelivery implements Runnable {

    public final byte mode;

    public final ky0 future;

    public final bl continuation;

    public FutureResultDelivery(ky0 future, bl continuation, byte mode) {
        this.mode = mode;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        bl continuation = this.continuation;
        ky0 future = this.future;

        switch (mode) {
            case 0: {
                // A cancelled future goes to continuation.q(null) and is never read.
                if (future.isCancelled()) {
                    continuation.q(null);
                    return;
                }
                // Keep waiting through interruptions and restore the interrupt flag once done.
                boolean interrupted = false;
                Object result;
                try {
                    while (true) {
                        try {
                            result = future.get();
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                } catch (ExecutionException e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    // The continuation receives the cause wrapped in fn1, not the
                    // ExecutionException.
                    continuation.d(new fn1(e.getCause()));
                    return;
                } catch (Throwable e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    // Any other throwable propagates after the interrupt flag has been restored.
                    throw e;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                continuation.d(result);
                return;
            }
            default:
                if (future.isCancelled()) {
                    continuation.q(null);
                } else {
                    try {
                        continuation.d(f1.f(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException with no cause throws ts0 instead of resuming the
                        // continuation.
                        if (cause == null) {
                            ts0 error = new ts0();
                            Checks.G(error, Checks.class.getName());
                            throw error;
                        }
                        continuation.d(new fn1(cause));
                    }
                }
                return;
        }
    }

}
