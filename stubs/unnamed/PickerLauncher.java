package unnamed;

/** Stand-in for androidx.activity's ActivityResultLauncher under the name the folder picker keeps; see {@link PermissionLauncher}. */
public abstract class PickerLauncher extends PermissionLauncher {
}
