/*
 * Base for painters that draw into a scope at a requested size. Callers use the final draw method,
 * which passes alpha and color filter to the subclass only when they change, shrinks the scope's
 * area to the requested size and then calls onDraw. Subclasses supply the alpha, filter,
 * intrinsic-size and drawing hooks. The cached fields are what draw compares against on each call.
 */
package unnamed;

public abstract class BasePainter {
    public float alpha = 1.0f;
    public PlatformPaint layerPaint;
    public ColorFilterSpec colorFilter;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public abstract void applyAlpha(float f);

    public abstract void applyColorFilter(ColorFilterSpec filter);

    public abstract long getIntrinsicSize();

    public abstract void onDraw(DrawingScope scope);

    public final void draw(DrawingScope draw, long size, float f, ColorFilterSpec filter) {
        // Cached, so applyAlpha runs only on a change; repeated draws at the same alpha skip it.
        if (this.alpha != f) {
            applyAlpha(f);
            this.alpha = f;
        }
        if (!Equality.areEqual(this.colorFilter, filter)) {
            applyColorFilter(filter);
            this.colorFilter = filter;
        }
        LayoutDirection layoutDirection = draw.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        // Width and height of the free space around the painted size, unpacked from the packed longs.
        float intBitsToFloat = Float.intBitsToFloat((int) (draw.size() >> 32)) - Float.intBitsToFloat((int) (size >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (draw.size() & 0xffffffffL)) - Float.intBitsToFloat((int) (size & 0xffffffffL));
        // Insets only the right and bottom, so the drawing keeps the top-left origin; e.g. a scope
        // of 100x80 with size 60x40 gives insets of 40 and 40.
        DrawInsets.inset(draw, 0.0f, 0.0f, intBitsToFloat, intBitsToFloat2);
        if (f > 0.0f) {
            try {
                if (Float.intBitsToFloat((int) (size >> 32)) > 0.0f && Float.intBitsToFloat((int) (size & 0xffffffffL)) > 0.0f) {
                    onDraw(draw);
                }
            } catch (Throwable th) {
                // The inset is undone before rethrowing, so the scope is left as it was found.
                DrawInsets.inset(draw, -0.0f, -0.0f, -intBitsToFloat, -intBitsToFloat2);
                throw th;
            }
        }
        DrawInsets.inset(draw, -0.0f, -0.0f, -intBitsToFloat, -intBitsToFloat2);
    }
}
