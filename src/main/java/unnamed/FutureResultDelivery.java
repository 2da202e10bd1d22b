/*
 * Completes a suspended coroutine from a ListenableFuture. run reads the future's outcome and
 * resumes the continuation with the value or with the failure cause, or cancels the continuation
 * when the future was cancelled. Reading blocks the running thread until the future is done; in
 * mode 0, interrupts during that wait do not cut it short.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Mode 0 waits on future.get() itself; every other mode reads the result through
 * Uninterruptibles.getUninterruptibly.
 */
public final class FutureResultDelivery implements Runnable {

    public final byte mode;

    public final ListenableFuture<?> future;

    public final CancellableContinuation<?> continuation;

    public FutureResultDelivery(ListenableFuture<?> future, CancellableContinuation<?> continuation, byte mode) {
        this.mode = mode;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // The fields are read into locals once; all of them are final.
        byte mode = this.mode;
        CancellableContinuation<?> continuation = this.continuation;
        ListenableFuture<?> future = this.future;

        switch (mode) {
            case 0: {
                // A cancelled future goes to continuation.cancel(null) and is never read.
                if (future.isCancelled()) {
                    continuation.cancel(null);
                    return;
                }
                // Keep waiting through interruptions and restore the interrupt flag once done.
                boolean interrupted = false;
                Object result;
                try {
                    while (true) {
                        try {
                            // Each InterruptedException only sets the flag and retries get, so the
                            // loop ends only with a value or a throw.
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
                    // The continuation receives the cause as a failed result, not the
                    // ExecutionException (a null cause makes createFailure throw NullPointerException).
                    continuation.resumeWith(ResultKt.createFailure(e.getCause()));
                    return;
                } catch (Throwable e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
                // The flag is restored on every exit, so callers still see the interrupt.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // A raw value passed to resumeWith counts as a successful Result.
                continuation.resumeWith(result);
                return;
            }
            default:
                // A cancelled future cancels the continuation without being read, as in mode 0.
                if (future.isCancelled()) {
                    continuation.cancel(null);
                } else {
                    try {
                        continuation.resumeWith(Uninterruptibles.getUninterruptibly(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException with no cause throws KotlinNullPointerException instead
                        // of resuming the continuation.
                        if (cause == null) {
                            KotlinNullPointerException error = new KotlinNullPointerException();
                            Checks.sanitizeStackTrace(error, Checks.class.getName());
                            throw error;
                        }
                        continuation.resumeWith(ResultKt.createFailure(cause));
                    }
                }
                return;
        }
    }

}
