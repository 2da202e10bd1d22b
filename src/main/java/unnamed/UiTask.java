/*
 * A Runnable for the UI thread that starts MainActivity's permission request. owner must be the
 * MainActivity and value must be the String[] of permissions, or run fails with
 * ClassCastException.
 */
package unnamed;

import app.melromex.android.MainActivity;

/** A task for the UI thread; kind 6 launches MainActivity's permission request for the permissions. */
public final class UiTask implements Runnable {
    private final Object owner;
    private final Object value;
    private final byte kind;

    public UiTask(Object owner, Object value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity.runPermissionRequest((MainActivity) owner, (String[]) value);
    }
}
