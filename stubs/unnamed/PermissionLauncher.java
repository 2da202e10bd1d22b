package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for androidx.activity's ActivityResultLauncher for permission requests; the app also
 * keeps it as a plain function of the permissions to ask for, hence invoke.
 */
public abstract class PermissionLauncher implements Function1 {
    /** Asks for the permissions in input (a String[]). */
    public final void launch(Object input) {
        invoke(input);
    }
}
