package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Renamed holder of the coroutine "suspended" marker: the standard library's own object, which
 * the library compares by identity.
 */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
