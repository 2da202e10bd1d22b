/*
 * Holds the suspended state of owner.loadEntries. On resume it stores the result, sets the high
 * bit of label, and calls loadEntries again with false and itself, so the loader can continue from
 * the state saved in these fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationResult {
    public Object result;
    public int label;
    public boolean flag;
    public RemoteEntry collector;
    public QueueItem nextItem;
    public int index;
    public final EntryLoader owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEntries(false, this);
    }

    public CollectContinuation(EntryLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
