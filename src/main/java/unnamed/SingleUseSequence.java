/*
 * Wraps a sequence so that iterating it succeeds at most once. The wrapped sequence sits in an
 * AtomicReference, which the first iterator() call swaps to null.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseSequence implements ValueSequence {
    public final AtomicReference sourceOnce;

    public SingleUseSequence(ValueSequence sequence) {
        this.sourceOnce = new AtomicReference(sequence);
    }

    // The wrapped sequence is handed out once; later calls report an error
    @Override
    public final Iterator iterator() {
        // getAndSet takes and clears in one atomic step, so if two threads call at once, exactly
        // one receives the sequence.
        ValueSequence andSet = (ValueSequence) this.sourceOnce.getAndSet(null);

        if (andSet != null) {
            return andSet.iterator();
        }

        ErrorLog.fail("This sequence can be consumed only once.");
        return null;
    }
}
