package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Resumes worker.a with the stored result; the sign bit set in resultFlags marks this as a
 * resumption, not a fresh call.
 */
public final class ConstraintContinuation extends ContinuationResult {
    public final ConstraintTrackingWorker worker;
    public Object result;
    public int resultFlags;

    public ConstraintContinuation(ConstraintTrackingWorker worker, ContinuationResult continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.worker.a(null, null, null, this);
    }
}
