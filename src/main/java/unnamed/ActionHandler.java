package unnamed;

/**
 * Callbacks chosen by kind. 1: a layout's placement block (the stand-in places children through
 * Android views, so it places nothing); 2: the "Run in the background" switch.
 */
public final class ActionHandler implements Transform {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ActionHandler(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 2: {
                // "Run in the background" (first: the battery exemption is held, second: the
                // platform, third: the app graph). Turning it on without the exemption also asks
                // the system for it, since background syncs are held back otherwise.
                boolean on = (Boolean) value;
                SettingsWrites.setRunInBackground(((AppContext) third).settingsStore, on);
                if (on && !(Boolean) first) {
                    ((AndroidPlatform) second).requestBatteryOptimizationExemption();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
