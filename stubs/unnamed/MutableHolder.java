package unnamed;

/** Stand-in for androidx.activity's contract object held by the launcher code: kind 0 is RequestPermission; see {@link PermissionContract}. */
public final class MutableHolder extends PermissionContract {
    public MutableHolder(byte kind) {
        super(kind);
    }
}
