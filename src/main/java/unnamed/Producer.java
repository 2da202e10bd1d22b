package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Renamed copy of the Kotlin standard library's Function0 (a no-argument callback). Some callers
 * call it produce() or run(); both hand on to invoke().
 */
public interface Producer extends Function0<Object> {

    default Object produce() {
        return invoke();
    }

    default Object run() {
        return invoke();
    }
}
