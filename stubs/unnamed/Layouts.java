package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for androidx.activity's layout params for setContent's view (it fills the window), and
 * a holder of layout arrangements and policies some bodies read.
 */
public final class Layouts {
    public static final ViewGroup.LayoutParams FILL = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public static final Arrangement top = Arrangement.TOP;
    public static final Arrangement start = Arrangement.START;

    private Layouts() {
    }

    /** A column's or row's measure policy; see {@link MeasurePolicy#linear}. */
    public static MeasurePolicy of(Object arrangement, Object alignment, Object composer, int flags) {
        return MeasurePolicy.linear(arrangement, alignment);
    }
}
