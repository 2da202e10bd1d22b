package unnamed;

import kotlin.jvm.functions.Function3;

/** A lambda of three arguments (a composable of one argument, or a suspend block with its continuation): Kotlin's Function3. */
public interface SuspendDebouncer extends Function3 {
}
