package unnamed;

import app.melromex.android.MainActivity;

/**
 * The platform's permission-request function while MainActivity is started (kind 17): hands the
 * permissions to MainActivity, which launches the request on the UI thread.
 */
public final class PermissionLauncherCallback extends PermissionLauncher {
    private final Object owner;
    private final byte kind;

    public PermissionLauncherCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        return MainActivity.onPlatformPermissionRequest((MainActivity) owner, (String[]) input);
    }
}
