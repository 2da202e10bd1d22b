package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Stand-in for Compose UI's layout node: what a body's createNode makes and its setters fill.
 * It shows itself as a plain Android view: a layout node as a FrameLayout (box) or LinearLayout
 * (column, row, list), inside a ScrollView where its modifier scrolls; a leaf as the widget view it
 * was made with. Its modifier gives the view's padding, background, click and layout params.
 */
public class ViewNode {
    public static final int BOX = 0, COLUMN = 1, ROW = 2, FLOW = 3;

    public final Context context;
    /** The view added to the parent, and the one children go into (null for a leaf). */
    public View view;
    public ViewGroup container;
    final boolean leaf;
    int kind = -1;
    int scroll;
    boolean padded;
    public MeasurePolicy policy;
    public Modifier modifier = Modifier.EMPTY;
    ArrayList<ViewNode> pending;
    final ArrayList<ViewNode> children = new ArrayList<>();
    /** A node shown elsewhere (a dialog), never added to its parent's view. */
    public boolean detached;
    /** A widget's latest callback and shown value, read by its Android listeners. */
    public Object callback;
    public Object value;
    /** Run when the node leaves the composition. */
    public Runnable onRemoved;

    /** A layout node; its view follows from the measure policy. */
    public ViewNode(Context context) {
        this.context = context;
        this.leaf = false;
    }

    /** A leaf showing view, or a node putting its children into view when it is a ViewGroup. */
    public ViewNode(View view, boolean hasChildren) {
        this.context = view.getContext();
        this.view = view;
        this.leaf = !hasChildren;
        this.container = hasChildren ? (ViewGroup) view : null;
        if (hasChildren && view instanceof LinearLayout) {
            kind = ((LinearLayout) view).getOrientation() == LinearLayout.VERTICAL ? COLUMN : ROW;
        } else if (hasChildren) {
            kind = BOX;
        }
    }

    public void setPolicy(Object value) {
        policy = (MeasurePolicy) value;
    }

    public void setModifier(Object value) {
        modifier = value == null ? Modifier.EMPTY : (Modifier) value;
    }

    final int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Builds or rebuilds the container the policy and modifier call for. */
    private void ensureView() {
        if (leaf || (policy == null && container != null)) {
            return;
        }
        // The policy picks only the container kind here; Compose's LayoutNode has its
        // MeasurePolicy measure and place the children, whereas this node leaves that to
        // FrameLayout, LinearLayout or FlowLayout.
        int wanted = policy == null ? BOX : policy.kind;
        int wantedScroll = modifier.scroll();
        if (container != null && wanted == kind && wantedScroll == scroll) {
            return;
        }
        ViewGroup old = container;
        kind = wanted;
        scroll = wantedScroll;
        if (kind == BOX) {
            container = new FrameLayout(context);
        } else if (kind == FLOW) {
            FlowLayout flow = new FlowLayout(context);
            flow.horizontalGap = px(policy.spacing);
            flow.verticalGap = px(policy.lineSpacing);
            container = flow;
        } else {
            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(kind == COLUMN ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            container = linear;
        }
        if (scroll == 1) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(container, new FrameLayout.LayoutParams(-1, -2));
            view = scrollView;
        } else if (scroll == 2) {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.addView(container, new FrameLayout.LayoutParams(-2, -1));
            view = scrollView;
        } else {
            view = container;
        }
        // A changed kind or scroll replaces the whole container and forgets the children, which
        // Compose never does to a node; the next applyChildren adds them again from pending.
        if (old != null) {
            // The parent puts the new view in the old one's place on its next pass.
            old.removeAllViews();
            children.clear();
        }
    }

    /** Puts the children emitted this pass into the view, in order, and applies the modifier. */
    void applyChildren() {
        ensureView();
        if (container instanceof LinearLayout && policy != null) {
            ((LinearLayout) container).setGravity(policy.mainGravity);
        }
        modifier.applyTo(this);
        if (container == null || pending == null) {
            return;
        }
        for (int i = 0; i < pending.size(); i++) {
            ViewNode child = pending.get(i);
            View childView = child.view;
            ViewGroup.LayoutParams params = layoutParams(child, i);
            if (container.getChildCount() > i && container.getChildAt(i) == childView) {
                childView.setLayoutParams(params);
                continue;
            }
            if (childView.getParent() != null) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            container.addView(childView, i, params);
        }
        while (container.getChildCount() > pending.size()) {
            container.removeViewAt(container.getChildCount() - 1);
        }
        children.clear();
        children.addAll(pending);
        pending = null;
    }

    private ViewGroup.LayoutParams layoutParams(ViewNode child, int index) {
        Modifier m = child.modifier;
        int width = m.width(this, kind == ROW);
        // As in Compose, a container that wraps its width takes the width offered when one of its
        // children fills it (outside rows, where that would squeeze the siblings).
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT && kind != ROW && !child.leaf && fillsWidth(child)) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int height = m.height(this, kind != ROW);
        float weight = m.weight();
        int align = m.align();
        if (kind == FLOW) {
            return new ViewGroup.LayoutParams(width, height);
        }
        if (kind == BOX) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = align != 0 ? align : policy == null ? Gravity.TOP | Gravity.START : policy.gravity;
            return params;
        }
        boolean vertical = kind == COLUMN;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                weight > 0 && !vertical ? 0 : width, weight > 0 && vertical ? 0 : height, weight);
        params.gravity = align != 0 ? align : policy == null ? 0 : policy.gravity;
        int gap = index > 0 && policy != null ? px(policy.spacing) : 0;
        if (vertical) {
            params.topMargin = gap;
        } else {
            params.leftMargin = gap;
        }
        return params;
    }

    private static boolean fillsWidth(ViewNode node) {
        for (ViewNode child : node.children) {
            if (child.modifier.width(node, false) == ViewGroup.LayoutParams.MATCH_PARENT) {
                return true;
            }
        }
        return false;
    }

    /** Leaves the composition: detaches the view and runs onRemoved. */
    void onRemoved() {
        if (view != null && view.getParent() instanceof ViewGroup && !detached) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (onRemoved != null) {
            onRemoved.run();
        }
    }
}
