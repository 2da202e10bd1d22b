/*
 * A continuation for owner.buildIndex. Its fields keep values across a suspension. On resume it
 * saves the result, sets the sign bit of label, and calls buildIndex again with null for every
 * argument except itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SyncStepContinuation extends ContinuationResult {
    public RemoteFileSystem fileSystem;
    public FileEntry entry;
    public ScanFilter plan;
    public ComposableContent onStep;
    public java.util.ArrayDeque transfer;
    public FileIndex block;
    public int index;
    public Object result;
    public int label;
    public final Uninitialized owner;

    public SyncStepContinuation(Uninitialized owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildIndex(null, null, null, null, null, this);
    }
}
