/*
 * A one-shot pre-draw hook on a view that also listens to the view's attach state. Each attach
 * replaces the stored observer with the view's current one. The first pre-draw or detach
 * unregisters both listeners, and only the pre-draw path then runs onReady. Returning true from
 * onPreDraw lets the frame draw.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes itself as the {@link ViewTreeObserver.OnPreDrawListener} and runs {@link #onReady} on the next
 * {@code onPreDraw()}. On {@link #onViewDetachedFromWindow(View)} it only removes itself.
 */
public final class PreDrawOrDetachListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public final PreDrawCallback onReady;
    /**
     * Taken at construction and on every attach. It can become dead, so removal checks isAlive and
     * falls back to the view's current observer.
     */
    public ViewTreeObserver observer;

    public PreDrawOrDetachListener(View view, PreDrawCallback onReady) {
        this.view = view;
        this.onReady = onReady;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        this.observer = viewTreeObserver;
    }

    @Override
    public final boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        // The callback runs after both listeners are removed, so it fires at most once through
        // this path.
        this.onReady.run();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
