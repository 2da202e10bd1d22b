package unnamed;

import kotlin.jvm.functions.Function2;

/** Renamed Function2 of the Kotlin standard library: a suspend lambda's compiled invoke(value, completion). */
public interface SuspendWork extends Function2<Object, Object, Object> {
}
