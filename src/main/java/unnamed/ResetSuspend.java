/*
 * Coroutine body that moves a list's scroll position to a target index with zero offset. It clears
 * item-tracking state when the position actually changes, and forces a remeasure.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ResetSuspend extends ContinuationBase implements ComposableContent {
    public final ListState listState;
    public final int targetIndex;

    public ResetSuspend(ListState listState, int targetIndex, Continuation completion) {
        super(2, completion);
        this.listState = listState;
        this.targetIndex = targetIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SuspendScope scope = (SuspendScope) obj;
        ResetSuspend next = (ResetSuspend) create(((Continuation) obj2), scope);
        Unit result = Unit.INSTANCE;
        next.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        // The scope argument is dropped. Only the list state and the target index are carried to
        // the new copy.
        return new ResetSuspend(listState, targetIndex, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ScrollPosition position = listState.position;
        // Tracking is reset only if the index or the offset differs. For example, being at index 3
        // with offset 10 and a target of 3 still resets, because the offset is not 0.
        if (position.indexState.getIntValue() != targetIndex || position.offsetState.getIntValue() != 0) {
            ItemStateTracker tracker = listState.itemState;
            tracker.reset();
            tracker.pending = null;
        }

        // The position is always written, even when it already matches, and lastKey is cleared
        // every time.
        position.update(targetIndex, 0);
        position.lastKey = null;
        Remeasurer remeasurer = listState.remeasurer;
        // A list with no remeasurer attached just skips the remeasure.
        if (remeasurer != null) {
            remeasurer.forceRemeasure();
        }

        return Unit.INSTANCE;
    }

}
