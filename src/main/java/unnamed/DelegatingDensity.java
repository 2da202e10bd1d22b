/*
 * Implements LayoutScope by forwarding every density, unit-conversion, layout-direction and layout
 * call unchanged to a wrapped scope. It also carries a measure cache and a measure lock. The cache
 * is fetched once from the cache context's value provider at construction, and each instance
 * creates its own lock, so code that needs either reads the fields directly.
 */
package unnamed;

import java.util.Map;

public final class DelegatingDensity implements LayoutScope {
    public final LayoutScope density;
    public final MeasureLock lock;
    /**
     * Fetched a single time in the constructor, not on each use, so later changes in the
     * provider's result are not seen here.
     */
    public final MeasureCache measureCache;
    public final ComposableCache context;

    public DelegatingDensity(ComposableCache context, LayoutScope density) {
        this.context = context;
        this.density = density;
        // The provider's result is cast to MeasureCache; a provider returning another type fails
        // construction at this line.
        this.measureCache = (MeasureCache) context.valueProvider.invoke();
        // The verification runs after the cache is fetched and before the lock exists.
        RuntimeChecks.verify();
        // A new lock per wrapper; it is not taken from the wrapped scope or the context.
        this.lock = new MeasureLock();
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final boolean isCompact() {
        return this.density.isCompact();
    }

    @Override
    public final float intToDp(int i) {
        return this.density.intToDp(i);
    }

    @Override
    public final float toDpFromSize(long j) {
        return this.density.toDpFromSize(j);
    }

    @Override
    public final float dpToPx(float f) {
        return this.density.dpToPx(f);
    }

    @Override
    public final float toSpFromSize(long j) {
        return this.density.toSpFromSize(j);
    }

    @Override
    public final float dpToSp(float f) {
        return this.density.dpToSp(f);
    }

    @Override
    public final long dpToSizePacked(float f) {
        return this.density.dpToSizePacked(f);
    }

    @Override
    public final long toDpSizeFromFloat(float f) {
        return this.density.toDpSizeFromFloat(f);
    }

    @Override
    public final int dpToPxInt(float f) {
        return this.density.dpToPxInt(f);
    }

    @Override
    public final long toDpSizeFromPx(long j) {
        return this.density.toDpSizeFromPx(j);
    }

    @Override
    public final long toPxSize(long j) {
        return this.density.toPxSize(j);
    }

    @Override
    public final int sizeToPx(long j) {
        return this.density.sizeToPx(j);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    /**
     * Width, height, map and transforms pass straight through, so the Placement returned is
     * exactly what the wrapped scope builds.
     */
    @Override
    public final Placement layout(int i, int i2, Map map, Transform transform, Transform transform2) {
        return this.density.layout(i, i2, map, transform, transform2);
    }

    @Override
    public final Placement layoutWithoutAlignment(int i, int i2, Map map, Transform transform) {
        return this.density.layoutWithoutAlignment(i, i2, map, transform);
    }
}
