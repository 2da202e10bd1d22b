package unnamed;

/**
 * Stand-in for androidx.activity's ActivityResultContracts; kind 1 is RequestMultiplePermissions,
 * the only one registered (BaseActivity.registerForActivityResult).
 */
public final class PermissionContract {
    public final byte kind;

    public PermissionContract(byte kind) {
        this.kind = kind;
    }
}
