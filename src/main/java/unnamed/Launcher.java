/*
 * Starts a coroutine in a scope, filling a null context or start with its default.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Renamed launch of kotlinx.coroutines (default-argument form); StartMode names a CoroutineStart. */
public final class Launcher {
    private Launcher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, StartMode start, Function2 block, int mask) {
        // start is mapped by name, so each StartMode constant must share its name with a
        // CoroutineStart constant, or valueOf throws IllegalArgumentException. A null start means
        // DEFAULT.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start == null ? CoroutineStart.DEFAULT : CoroutineStart.valueOf(start.name()), block);
    }
}
