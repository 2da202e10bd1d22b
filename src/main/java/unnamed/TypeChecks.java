/*
 * Forwards to TypeIntrinsics.isFunctionOfArity with the arguments swapped, so callers pass the
 * arity first and the value second.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/** Renamed function-arity check of the Kotlin standard library (TypeIntrinsics), arity first. */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static boolean isFunctionOfArity(int arity, Object value) {
        return TypeIntrinsics.isFunctionOfArity(value, arity);
    }
}
