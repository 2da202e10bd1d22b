/*
 * A coroutine Job that can also await a result, cancel with a given cause, register cancellation
 * and completion callbacks, and attach a cancellation handler that returns a JobNode.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface TaskHandle extends Job {

    public Object await(ContinuationResult frame);
    public void cancel(CancellationException e);
    public DisposableHandle invokeOnCancel(Transform handler);
    /**
     * The two booleans choose whether the handler is registered for cancellation and whether it
     * may run immediately.
     */
    public DisposableHandle invokeOnCompletion(boolean cancel, boolean immediate, InputEventHandler handler);
    public boolean isCancelled();
    public boolean start();
    public CancellationException getCancellationException();
    public boolean isCompleting();
    public JobNode attachHandle(CancellationHandler handle);

}
