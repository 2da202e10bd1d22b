/*
 * Holds Kotlin's COROUTINE_SUSPENDED marker for Java callers; it is the same object as in
 * SuspendMarker, so either constant can be compared by reference.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Renamed holder of the coroutine "suspended" marker: the standard library's own object. */
public final class SuspendMarkers {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarkers() {
    }
}
