package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for androidx.activity's ActivityResultRegistry: launchers registered under a key; a
 * launch asks the activity for the permissions or starts the contract's activity under the
 * launcher's request code, and the answer reaches the callback registered now under that key.
 */
public class ResultRegistry {
    private final BaseActivity activity;
    private final HashMap<String, Integer> codes = new HashMap<>();
    private final HashMap<Integer, Object[]> entries = new HashMap<>();
    /**
     * Each new key takes the next code counting up from 0x100; the androidx registry instead picks
     * a random code at or above 0x10000.
     */
    private int nextCode = 0x100;

    public ResultRegistry(BaseActivity activity) {
        this.activity = activity;
    }

    /** Registers (or re-registers) key with contract and callback; the launcher launches with an input. */
    public final PickerLauncher register(String key, Object contract, Object callback) {
        Integer code = codes.get(key);
        if (code == null) {
            code = nextCode++;
            codes.put(key, code);
        }
        entries.put(code, new Object[]{contract, callback});
        final int requestCode = code;
        final PermissionContract c = (PermissionContract) contract;
        return new PickerLauncher() {
            @Override
            public Object invoke(Object input) {
                if (c.asksPermissions()) {
                    activity.requestPermissions(c.permissions(input), requestCode);
                } else {
                    activity.startActivityForResult(c.createIntent(input), requestCode);
                }
                return kotlin.Unit.INSTANCE;
            }
        };
    }

    public final void unregister(String key) {
        Integer code = codes.remove(key);
        if (code != null) {
            entries.remove(code);
        }
    }

    final boolean dispatchPermissions(int requestCode, String[] permissions, int[] grants) {
        Object[] entry = entries.get(requestCode);
        if (entry == null) {
            return false;
        }
        deliver(entry[1], ((PermissionContract) entry[0]).permissionResult(permissions, grants));
        return true;
    }

    final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Object[] entry = entries.get(requestCode);
        if (entry == null) {
            return false;
        }
        deliver(entry[1], ((PermissionContract) entry[0]).activityResult(resultCode, data));
        return true;
    }

    private static void deliver(Object callback, Object result) {
        if (callback instanceof ActivityResultCallback) {
            ((ActivityResultCallback) callback).onActivityResult(result);
        } else {
            ((Function1) callback).invoke(result);
        }
    }
}
