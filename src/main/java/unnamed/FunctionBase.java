/*
 * Abstract base for function objects that passes their arity unchanged to Kotlin's Lambda.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/** Renamed copy of the Kotlin standard library's Lambda (the base of a compiled lambda). */
public abstract class FunctionBase extends Lambda<Object> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
