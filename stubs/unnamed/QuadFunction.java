package unnamed;

import kotlin.jvm.functions.Function4;

/** A composable lambda of two arguments (item scope, index, composer, changed): Kotlin's Function4. */
public interface QuadFunction extends Function4 {
}
