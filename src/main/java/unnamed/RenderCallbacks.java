package unnamed;

/**
 * Lifecycle callbacks of a render surface. onSwap receives the surface being left and the one
 * replacing it.
 */
public interface RenderCallbacks {
    void onBind(RenderSurface surface, RenderConfig config, RenderCallback callback, RenderContext context);

    void onLayout(RenderSurface surface, LayoutSpec spec, LayoutMetrics metrics, LayoutAnchor anchor, SizeSpec first, SizeSpec second);

    void onPause();

    void onRelease();

    void onResize(SizeSpec size);

    void onStart();

    void onStop();

    void onSwap(RenderSurface from, RenderSurface to);
}
