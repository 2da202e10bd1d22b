package unnamed;

import android.view.View;

import app.melromex.R;

/** Stand-in for androidx's ViewTreeSavedStateRegistryOwner.get: the owner set on the view or its nearest ancestor, or null. */
public final class SavedStateOwners {
    private SavedStateOwners() {
    }

    public static Object get(View view) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object owner = ((View) at).getTag(R.id.view_tree_saved_state_registry_owner);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
