/*
 * One class serves both axes, unlike Compose's separate Horizontal and Vertical arrangements.
 */
package unnamed;

import android.view.Gravity;

/**
 * Stand-in for Compose foundation's Arrangement: where children go along a row's or column's main
 * axis (a gravity) and the space between them in dp (spacedBy).
 */
public class Arrangement implements HorizontalArrangement, VerticalArrangement {
    public static final Arrangement START = new Arrangement(0, Gravity.START);
    public static final Arrangement TOP = new Arrangement(0, Gravity.TOP);
    public static final Arrangement CENTER = new Arrangement(0, Gravity.CENTER);
    public static final Arrangement END = new Arrangement(0, Gravity.END);
    public static final Arrangement BOTTOM = new Arrangement(0, Gravity.BOTTOM);

    public final float spacing;
    public final int gravity;

    public Arrangement(float spacing, int gravity) {
        this.spacing = spacing;
        this.gravity = gravity;
    }
}
