/*
 * Reads Dispatchers.IO once, at class initialization, and exposes it as a static field for Java
 * callers.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Renamed holder of kotlinx.coroutines' Dispatchers.IO. */
public final class IoDispatcherHolder {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private IoDispatcherHolder() {
    }
}
