/*
 * Stores the arity and the raw flags as public fields, and hands the receiver, owner, name and
 * signature to CallableReference.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;

/**
 * Renamed copy of the Kotlin standard library's FunctionReferenceImpl (a compiled ::function reference):
 * arity, bound receiver, owner, name and signature; the subclass supplies invoke through the FunctionN it
 * implements. It extends CallableReference, since FunctionReference's raw Function would clash in Java
 * source with that FunctionN.
 */
public abstract class FunctionReference extends CallableReference {
    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 1 of flags becomes CallableReference's top-level flag; the other bits are only kept
        // in the flags field.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags;
    }

    /** No kotlin-reflect here: returning itself makes getReflected() report that. */
    @Override
    protected KCallable computeReflected() {
        return this;
    }
}
