/*
 * A no-argument callback bound to one MutableValue, where kind picks the effect. Most kinds clear
 * the value; others toggle or set a Boolean, set a flag through SyncUi, seed a new location entry,
 * or read the stored value to build or return a result. The mutating kinds return Unit.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.util.Objects;
import java.util.UUID;

public final class ResetStateAction implements Producer {
    public final byte kind;
    public final MutableValue state;

    public ResetStateAction(MutableValue mutableValue, byte b) {
        this.kind = b;
        this.state = mutableValue;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableValue mutableValue = this.state;
        switch (b) {
            case 0:
                mutableValue.setValue(null);
                return unit;
            case 1:
                mutableValue.setValue(null);
                return unit;
            case 2:
                mutableValue.setValue(null);
                return unit;
            case 3:
                mutableValue.setValue(null);
                return unit;
            case 4:
                // Expects a non-null Boolean, which is read, negated and written back; e.g. TRUE
                // becomes FALSE.
                mutableValue.setValue(Boolean.valueOf(!((Boolean) mutableValue.getValue()).booleanValue()));
                return unit;
            case 5:
                SyncUi.setFlag(mutableValue, true);
                return unit;
            case 6:
                SyncUi.setFlag(mutableValue, false);
                return unit;
            case 7:
                // Kinds 7 and 8 leave the state unchanged and return a value built from what it
                // holds: the stored Producer's result, or a MappedSource around the stored
                // Transform.
                return (ValueSource) ((Producer) mutableValue.getValue()).invoke();
            case 8:
                return new MappedSource((Transform) mutableValue.getValue());
            case 9:
                mutableValue.setValue(null);
                return unit;
            case 10:
                // Stores a pair whose first element is a fresh LocationConfig and whose second is
                // TRUE. The config has a random UUID string as its identifier, kind SMB, and empty
                // strings and zero in the remaining fields.
                mutableValue.setValue(new kotlin.Pair(new LocationConfig(Objects.requireNonNull(UUID.randomUUID().toString()), LocationKind.SMB, "", "", "", 0, "", "", "", "", "", ""), Boolean.TRUE));
                return unit;
            case 11:
                mutableValue.setValue(null);
                return unit;
            case 12:
                mutableValue.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableValue.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableValue.setValue(null);
                return unit;
            case 15:
                mutableValue.setValue(null);
                return unit;
            default: {
                // Returns the stored RequiredState. When it is null, the message is reported and
                // ErrorLog.abort runs; if that call returns, null is returned.
                RequiredState value = (RequiredState) mutableValue.getValue();
                RequiredState result = null;
                if (value != null) {
                    result = value;
                } else {
                    Messages.report("Required value was null.");
                    ErrorLog.abort();
                }
                return result;
            }
        }
    }
}
