package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Renamed copy of the Kotlin standard library's FunctionReferenceImpl (a compiled ::function reference). */
public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
