/*
 * Two-argument coroutine body. Each invoke builds a fresh copy that holds the given
 * StateMachineScope and runs it once. The run reads the scope's state machine and asks it to
 * schedule its current state with the stored timeout.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class DelayedRestartAction extends ContinuationBase implements ComposableContent {
    public Object state;
    public final long timeoutMs;

    public DelayedRestartAction(long timeoutMs, Continuation op) {
        super(2, op);
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DelayedRestartAction next = (DelayedRestartAction) create(((Continuation) obj2), ((StateMachineScope) obj));
        Unit result = Unit.INSTANCE;
        next.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        DelayedRestartAction next = new DelayedRestartAction(timeoutMs, completion);
        // The scope argument must be a StateMachineScope, because invokeSuspend casts state to
        // that type.
        next.state = obj;
        return next;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through CoroutineUtils.throwOnFailure before the scope is touched.
        CoroutineUtils.throwOnFailure(obj);
        StateMachine machine = ((StateMachineScope) state).stateMachine;
        machine.schedule(machine.currentState, timeoutMs, 1);
        return Unit.INSTANCE;
    }
}
