package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Renamed equality helper of the Kotlin standard library (Intrinsics.areEqual). */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
