package unnamed;

/** Stand-in for androidx.activity's ActivityResultRegistryOwner. */
public interface ResultRegistryOwner {
    ResultRegistry getActivityResultRegistry();
}
