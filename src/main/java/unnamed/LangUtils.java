/*
 * Provides null-safe equality, and a MutableStateFlow that starts at a given value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Renamed helpers of the Kotlin standard library and kotlinx.coroutines (a state flow). */
public final class LangUtils {
    private LangUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        // True when both arguments are null, false when only one is, and otherwise the result of
        // a.equals(b).
        return Intrinsics.areEqual(a, b);
    }

    public static <T> MutableStateFlow<T> stateOf(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
