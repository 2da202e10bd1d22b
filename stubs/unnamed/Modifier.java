/*
 * Element order matters less than in Compose: paddings are summed and set on the inner view, a
 * background fills the whole view wherever it sits in the chain, and for size, scroll, weight and
 * alignment the last element wins.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose UI's Modifier: an immutable chain of elements (padding, size, fill, weight,
 * background, click, scroll, alignment, description). A ViewNode turns it into its view's padding,
 * background, click listener and layout params; nothing is measured or drawn.
 */
public class Modifier {
    public static final Modifier EMPTY = new Modifier(null, null);

    record Pad(float left, float top, float right, float bottom) { }
    record Size(float width, float height) { }
    record Fill(boolean width, boolean height) { }
    record Min(float width, float height) { }
    record Weight(float weight) { }
    record Background(long color) { }
    record Click(Object onClick, boolean enabled) { }
    record Scroll(int direction) { }
    record Align(int gravity) { }
    record Description(String text) { }
    record Alpha(float alpha) { }

    final Modifier outer;
    final Object element;

    protected Modifier(Modifier outer, Object element) {
        this.outer = outer;
        this.element = element;
    }

    /** A chain holding only element. */
    protected Modifier(Object element) {
        this(null, element);
    }

    /** This chain followed by other's elements. */
    public ModifierChain then(Object other) {
        ModifierChain chain = new ModifierChain(this, null);
        for (Object element : ((Modifier) other).elements()) {
            chain = new ModifierChain(chain, element);
        }
        return chain;
    }

    final ModifierChain with(Object element) {
        return new ModifierChain(this, element);
    }

    /** m as a chain: a modifier itself, anything else (a scope or companion passed in its place) the empty one. */
    public static ModifierChain of(Object m) {
        return m instanceof ModifierChain ? (ModifierChain) m : new ModifierChain(m instanceof Modifier ? (Modifier) m : EMPTY, null);
    }

    public final ModifierChain padding(float left, float top, float right, float bottom) {
        return with(new Pad(left, top, right, bottom));
    }

    /** Width and height in dp; NaN leaves one unset. */
    public final ModifierChain size(float width, float height) {
        return with(new Size(width, height));
    }

    public final ModifierChain fill(boolean width, boolean height) {
        return with(new Fill(width, height));
    }

    /** Adds other's elements (a fill modifier passed by a scope's fill call). */
    public final ModifierChain fill(Object other) {
        return then(other);
    }

    public final ModifierChain min(float width, float height) {
        return with(new Min(width, height));
    }

    public final ModifierChain weight(float weight) {
        return with(new Weight(weight));
    }

    public final ModifierChain background(long color) {
        return with(new Background(color));
    }

    public final ModifierChain clickable(Object onClick, boolean enabled) {
        return with(new Click(onClick, enabled));
    }

    /** 1 scrolls vertically, 2 horizontally. */
    public final ModifierChain scroll(int direction) {
        return with(new Scroll(direction));
    }

    public final ModifierChain align(int gravity) {
        return with(new Align(gravity));
    }

    public final ModifierChain describe(String text) {
        return with(new Description(text));
    }

    public final ModifierChain alpha(float alpha) {
        return with(new Alpha(alpha));
    }

    final ArrayList<Object> elements() {
        ArrayList<Object> list = outer == null ? new ArrayList<>() : outer.elements();
        if (element != null) {
            list.add(element);
        }
        return list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Modifier && elements().equals(((Modifier) other).elements());
    }

    @Override
    public int hashCode() {
        return elements().hashCode();
    }

    final int scroll() {
        int direction = 0;
        for (Object element : elements()) {
            if (element instanceof Scroll) {
                direction = ((Scroll) element).direction;
            }
        }
        return direction;
    }

    final float weight() {
        float weight = 0;
        for (Object element : elements()) {
            if (element instanceof Weight) {
                weight = ((Weight) element).weight;
            }
        }
        return weight;
    }

    final int align() {
        int gravity = 0;
        for (Object element : elements()) {
            if (element instanceof Align) {
                gravity = ((Align) element).gravity;
            }
        }
        return gravity;
    }

    final int width(ViewNode parent, boolean mainAxis) {
        return extent(parent, true);
    }

    final int height(ViewNode parent, boolean mainAxis) {
        return extent(parent, false);
    }

    /**
     * Each later Fill or Size overrides the earlier result, so size(10, 10) then size(20, 20)
     * gives 20 dp here, where Compose keeps the outer 10; the mainAxis argument of width and
     * height is ignored.
     */
    private int extent(ViewNode parent, boolean horizontal) {
        int result = ViewGroup.LayoutParams.WRAP_CONTENT;
        for (Object element : elements()) {
            if (element instanceof Fill && (horizontal ? ((Fill) element).width : ((Fill) element).height)) {
                result = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (element instanceof Size) {
                float dp = horizontal ? ((Size) element).width : ((Size) element).height;
                if (!Float.isNaN(dp)) {
                    result = parent.px(dp);
                }
            }
        }
        return result;
    }

    /** Applies padding, minimum size, background, alpha, description and click to node's views. */
    final void applyTo(ViewNode node) {
        View view = node.view;
        View inner = node.container != null ? node.container : view;
        float left = 0, top = 0, right = 0, bottom = 0;
        for (Object element : elements()) {
            if (element instanceof Pad) {
                Pad pad = (Pad) element;
                left += pad.left;
                top += pad.top;
                right += pad.right;
                bottom += pad.bottom;
            } else if (element instanceof Min) {
                Min min = (Min) element;
                if (!Float.isNaN(min.width)) {
                    view.setMinimumWidth(node.px(min.width));
                }
                if (!Float.isNaN(min.height)) {
                    view.setMinimumHeight(node.px(min.height));
                }
            } else if (element instanceof Background) {
                view.setBackgroundColor(Colors.argb(((Background) element).color));
            } else if (element instanceof Alpha) {
                view.setAlpha(((Alpha) element).alpha);
            } else if (element instanceof Description) {
                view.setContentDescription(((Description) element).text);
            } else if (element instanceof Click) {
                Click click = (Click) element;
                view.setOnClickListener(v -> ((Function0) click.onClick).invoke());
                view.setClickable(click.enabled);
                view.setEnabled(click.enabled);
            }
        }
        // Paddings from anywhere in the chain add up, so padding 4 before a background and 4 after
        // it give 8 dp inside the background, while Compose draws that background inside the first
        // 4.
        if (left + top + right + bottom > 0 || node.padded) {
            inner.setPadding(node.px(left), node.px(top), node.px(right), node.px(bottom));
            node.padded = true;
        }
    }
}
