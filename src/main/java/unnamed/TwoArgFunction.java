package unnamed;

import kotlin.jvm.functions.Function2;

/** Renamed Function2 of the Kotlin standard library. */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
