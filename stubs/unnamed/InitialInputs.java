package unnamed;

import java.util.UUID;

/** rememberSaveable initialisers: kind 1 makes a new random key (for an activity-result registration). */
public final class InitialInputs implements Producer {
    public final byte kind;

    public InitialInputs(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return UUID.randomUUID().toString();
    }
}
