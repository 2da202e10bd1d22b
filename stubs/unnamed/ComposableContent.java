package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for a composable lambda's type as the compiled bodies see it: invoke(composer, changed). */
public interface ComposableContent extends Function2 {
}
