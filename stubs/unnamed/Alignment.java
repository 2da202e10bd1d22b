/*
 * One class serves every axis, so TOP type-checks where a horizontal alignment is wanted, unlike
 * Compose's separate Alignment.Horizontal and Alignment.Vertical types.
 */
package unnamed;

import android.view.Gravity;

/**
 * Stand-in for Compose UI's Alignment: a gravity, and the axis it aligns on (a box's two axes, the
 * horizontal one of a column's children, or the vertical one of a row's).
 */
public class Alignment implements HorizontalAlignment, VerticalAlignment, BiasAlignment, RowAlignment, HorizontalAlign {
    public static final int BOTH = 0, HORIZONTAL = 1, VERTICAL = 2;
    public static final Alignment START = new Alignment(Gravity.START, HORIZONTAL);
    public static final Alignment CENTER_HORIZONTALLY = new Alignment(Gravity.CENTER_HORIZONTAL, HORIZONTAL);
    public static final Alignment END = new Alignment(Gravity.END, HORIZONTAL);
    public static final Alignment TOP = new Alignment(Gravity.TOP, VERTICAL);
    public static final Alignment CENTER_VERTICALLY = new Alignment(Gravity.CENTER_VERTICAL, VERTICAL);
    public static final Alignment BOTTOM = new Alignment(Gravity.BOTTOM, VERTICAL);
    public static final Alignment TOP_START = new Alignment(Gravity.TOP | Gravity.START, BOTH);
    public static final Alignment CENTER = new Alignment(Gravity.CENTER, BOTH);
    public static final Alignment CENTER_START = new Alignment(Gravity.CENTER_VERTICAL | Gravity.START, BOTH);
    public static final Alignment TOP_END = new Alignment(Gravity.TOP | Gravity.END, BOTH);
    public static final Alignment BOTTOM_CENTER = new Alignment(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, BOTH);

    public final int gravity;
    public final int axis;

    public Alignment(int gravity, int axis) {
        this.gravity = gravity;
        this.axis = axis;
    }
}
