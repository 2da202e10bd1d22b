package unnamed;

import app.melromex.model.LocationKind;
import app.melromex.model.LogDetail;
import app.melromex.model.RunStatus;
import app.melromex.model.ScheduleKind;

import kotlin.jvm.functions.Function0;

/**
 * Builds the serializer of one model enum, chosen by kind, for the enums' lazily cached
 * serializers.
 */
public final class EnumSerializerFactory implements Function0<Object> {
    public final byte kind;

    public EnumSerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 9:
                return LocationKind.createSerializer();
            case 10:
                return LogDetail.createSerializer();
            case 24:
                return RunStatus.createSerializer();
            default:
                return ScheduleKind.createSerializer();
        }
    }
}
