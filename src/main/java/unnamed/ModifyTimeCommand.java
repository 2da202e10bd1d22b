/*
 * Receives the system's answer to the notification-permission prompt and stores it in answer,
 * where the screen that owns the request reads it.
 */
package unnamed;

/** Result callback of the notification-permission request (kind 1): keeps the answer (granted) in the launcher's state. */
public final class ModifyTimeCommand implements Transform {
    private final AndroidPlatform platform;
    private final MutableValue answer;
    private final byte kind;

    public ModifyTimeCommand(AndroidPlatform platform, MutableValue answer, byte kind) {
        this.platform = platform;
        this.answer = answer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object granted) {
        answer.setValue(granted);
        return kotlin.Unit.INSTANCE;
    }
}
