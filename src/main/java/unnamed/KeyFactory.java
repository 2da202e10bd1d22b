/*
 * Builds a model enum's serializer on demand: kind 10 gives SyncMode's serializer and kind 17
 * gives ThemeMode's.
 */
package unnamed;

import app.melromex.model.SyncMode;
import app.melromex.model.ThemeMode;

import kotlin.jvm.functions.Function0;

/**
 * Builds the serializer of one model enum, chosen by kind, for the enums' lazily cached
 * serializers.
 */
public final class KeyFactory implements Function0<Object> {
    public final byte kind;

    public KeyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 10:
                return SyncMode.createSerializer();
            case 17:
                return ThemeMode.createSerializer();
            // Any other kind fails with an IllegalStateException naming the kind.
            default:
                throw new IllegalStateException("KeyFactory kind " + this.kind);
        }
    }
}
