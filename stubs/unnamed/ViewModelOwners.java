package unnamed;

import android.view.View;

import app.melromex.R;

/** Stand-in for androidx's ViewTreeViewModelStoreOwner.get: the owner set on the view or its nearest ancestor, or null. */
public final class ViewModelOwners {
    private ViewModelOwners() {
    }

    public static Object get(View view) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object owner = ((View) at).getTag(R.id.view_tree_view_model_store_owner);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
