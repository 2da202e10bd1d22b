/*
 * Lets a Kotlin Function1 handler stand wherever a CompletionNode is expected, calling it with the
 * node's throwable unchanged, null included.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards each throwable given to invoke to the wrapped handler; getOnCancelling always returns false.
 */
public final class InvokeOnCompletion extends CompletionNode {
    public final Function1<? super Throwable, Unit> handler;

    public InvokeOnCompletion(Function1<? super Throwable, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public final void invoke(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }
}
