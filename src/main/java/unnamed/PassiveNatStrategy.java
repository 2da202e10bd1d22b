/*
 * Carries a target whose meaning depends on the callback this object is used as: an address
 * string, the activity, or an observer to remove. resolve and onActivityResult cast target to what
 * they need, so using the wrong method for a kind fails with ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import app.melromex.android.MainActivity;

import java.util.Map;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Merged callbacks; [kind] selects the role. Kind 4: FTP passive-mode address resolver that sends
 * data connections to the control connection's peer address, whatever address the server reports
 * (servers behind NAT often report a private one). Kind 6: MainActivity's permission-request
 * result, handed to MainActivity.handlePermissionsResult.
 */
public final class PassiveNatStrategy implements FTPClient.HostnameResolver, ActivityResultCallback<Map<String, Boolean>> {
    public final Object target;
    public final byte kind;

    public PassiveNatStrategy(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String resolve(String hostname) {
        // The reported hostname is not consulted, so every passive data connection goes to target.
        return (String) target;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        MainActivity.handlePermissionsResult((MainActivity) target, result);
    }

    /** Kind 9: the handle of a snapshot apply observer; stop unregisters the observer (target). */
    public final void stop() {
        synchronized (GlobalSnapshotManager.lock) {
            // The list is copied, changed and swapped in under the lock, so code already iterating
            // the old list sees it unchanged; only the first equal entry is removed.
            java.util.ArrayList<Transform> observers = new java.util.ArrayList<>(GlobalSnapshotManager.applyObservers);
            observers.remove(target);
            GlobalSnapshotManager.applyObservers = observers;
        }
    }
}
