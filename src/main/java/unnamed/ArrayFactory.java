package unnamed;

import kotlin.jvm.functions.Function0;

/** Renamed Function0 of the Kotlin standard library. */
public interface ArrayFactory extends Function0<Object> {
}
