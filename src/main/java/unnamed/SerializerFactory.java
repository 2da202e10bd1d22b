/*
 * Lazily supplies an enum serializer: kind 13 yields CompareMethod's, and every other kind, not
 * one value alone, yields ConflictPolicy's.
 */
package unnamed;

import app.melromex.model.CompareMethod;
import app.melromex.model.ConflictPolicy;

import kotlin.jvm.functions.Function0;

/**
 * Builds the serializer of one model enum, chosen by kind, for the enums' lazily cached
 * serializers.
 */
public final class SerializerFactory implements Function0<Object> {
    public final byte kind;

    public SerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.kind == 13 ? CompareMethod.createSerializer() : ConflictPolicy.createSerializer();
    }
}
