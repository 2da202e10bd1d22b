package unnamed;

import android.view.ViewGroup;

/** Stand-in for androidx.activity's layout params for setContent's view: it fills the window. */
public final class Layouts {
    public static final ViewGroup.LayoutParams FILL = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private Layouts() {
    }
}
