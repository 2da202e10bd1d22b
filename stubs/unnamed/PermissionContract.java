package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.LinkedHashMap;

/**
 * Stand-in for androidx.activity's ActivityResultContracts: kind 0 RequestPermission (a permission;
 * answer: granted), 1 RequestMultiplePermissions (String[]; answer: map of permission to
 * granted), 2 OpenDocumentTree (initial tree Uri or null; answer: the picked tree Uri or null).
 */
public class PermissionContract {
    public final byte kind;

    public PermissionContract(byte kind) {
        this.kind = kind;
    }

    /** Whether launching asks for permissions rather than starting an activity. */
    final boolean asksPermissions() {
        return kind == 0 || kind == 1;
    }

    final String[] permissions(Object input) {
        return kind == 0 ? new String[]{(String) input} : (String[]) input;
    }

    final Intent createIntent(Object input) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        if (input instanceof Uri) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, (Uri) input);
        }
        return intent;
    }

    final Object permissionResult(String[] permissions, int[] grants) {
        LinkedHashMap<String, Boolean> results = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            results.put(permissions[i], i < grants.length && grants[i] == 0);
        }
        if (kind == 0) {
            return results.size() == 1 && results.values().iterator().next();
        }
        return results;
    }

    final Object activityResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
