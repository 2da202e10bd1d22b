package unnamed;

import kotlin.jvm.functions.Function3;

/** Renamed Function3 of the Kotlin standard library. */
public interface TernaryFunction extends Function3<Object, Object, Object, Object> {
}
