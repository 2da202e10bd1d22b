package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for Compose UI's ComposeView: the root view MainActivity sets. While attached to a
 * window it composes its content into plain Android views below itself, and composes it again on
 * the main thread after any state the composition handed out is written.
 */
public class ContentView extends HostView {
    private static final ArrayList<ContentView> LIVE = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ViewNode root = new ViewNode(this, true);
    private final ComposerImpl composer;
    private Object content;
    private boolean scheduled;

    public ContentView(Context context) {
        super(context);
        composer = new ComposerApi(context, this::invalidateComposition);
    }

    /** The stand-in has no parent compositions; the call is accepted and ignored. */
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Object content) {
        this.content = content;
        if (isAttachedToWindow()) {
            recompose();
        }
    }

    /** Called on any state write: recomposes every live content view on the main thread. */
    public static void stateWritten() {
        synchronized (LIVE) {
            for (ContentView view : LIVE) {
                view.invalidateComposition();
            }
        }
    }

    private void invalidateComposition() {
        synchronized (LIVE) {
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        MAIN.post(this::recompose);
    }

    private void recompose() {
        synchronized (LIVE) {
            scheduled = false;
        }
        if (content != null && isAttachedToWindow() && !composer.composing) {
            composer.compose(root, content, new HashMap<>());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (LIVE) {
            LIVE.add(this);
        }
        recompose();
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
        composer.dispose();
        super.onDetachedFromWindow();
    }
}
