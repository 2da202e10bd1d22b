/*
 * One shared immutable empty list; adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's empty list (EmptyList) under the name the compiled bodies read it by. */
public final class NoItems {
    public static final List INSTANCE = Collections.emptyList();
}
