package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Renamed launch of kotlinx.coroutines (default-argument form). Compose's members are added by their owner. */
public final class Builders {
    private Builders() {
    }

    /** Compose's AnimationState(initialValue) with its defaults (mask): a state holding the value. */
    public static MutableValue<Object> createState(float initialValue, int mask) {
        return new MutableValue<>(initialValue);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return ContentRenderer.launch(scope, context, start, block, mask);
    }
}
