package unnamed;

/**
 * A request to the system on the user's behalf, by kind: 3 opens the battery optimisation settings
 * (the exemption dialog where the system has it), so background syncs are not held back.
 */
public final class PlatformRequest implements Producer {
    public final AndroidPlatform platform;
    public final byte kind;

    public PlatformRequest(AndroidPlatform platform, byte kind) {
        this.platform = platform;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        platform.requestBatteryOptimizationExemption();
        return kotlin.Unit.INSTANCE;
    }
}
