package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/** Renamed holder of the Kotlin standard library's EmptyCoroutineContext. */
public final class EmptyContext {
    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private EmptyContext() {
    }
}
