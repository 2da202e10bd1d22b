package unnamed;

/** Stand-in for androidx.activity-compose's LocalActivityResultRegistryOwner: none by default (the context's activity is used). */
public final class ActivityResultLocals {
    public static final LookupKey owner = new LookupKey((LocalDefault) composer -> null, (byte) 0);
}
