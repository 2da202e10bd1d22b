package unnamed;

import kotlin.jvm.functions.Function1;

/** Renamed copy of the Kotlin standard library's Function1 (a one-argument callback). */
public interface Transform extends Function1<Object, Object> {
}
