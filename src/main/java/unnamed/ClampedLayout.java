/*
 * Raises a child's reported and measured minimum size to configured floors. The four intrinsic
 * queries ask the child first, then lift its answer to the floor rounded to pixels through the
 * Density. A NaN floor counts as 0, so the child's value passes through unchanged. measure
 * rewrites only the minimum parts of the incoming constraints, measures the child with them and
 * lays itself out at exactly the child's resulting size.
 */
package unnamed;

/**
 * Layout node that raises a zero minimum width or height constraint, and the
 * intrinsic sizes, to [minWidth] and [minHeight]. NaN leaves the respective
 * dimension unchanged.
 */
public final class ClampedLayout extends LayoutNode implements Clampable {
    /**
     * Floor for width, converted with roundToPx wherever it is used; NaN disables it.
     */
    public float minWidth;

    public float minHeight;

    @Override
    public int minIntrinsicWidth(
            Density density,
            Measurable measurable,
            int height
    ) {
        // The child's answer is taken first, then raised to k if smaller; for example a child
        // width of 30 with k of 48 returns 48, while 60 stays 60.
        int intrinsicWidth = measurable.minIntrinsicWidth(height);

        int k;
        if (!Float.isNaN(minWidth)) {
            k = density.roundToPx(minWidth);
        } else {
            k = 0;
        }

        if (intrinsicWidth < k) {
            intrinsicWidth = k;
        }

        return intrinsicWidth;
    }

    @Override
    public int maxIntrinsicWidth(
            Density density,
            Measurable measurable,
            int height
    ) {
        int intrinsicWidth = measurable.maxIntrinsicWidth(height);

        int k;
        if (!Float.isNaN(minWidth)) {
            k = density.roundToPx(minWidth);
        } else {
            k = 0;
        }

        if (intrinsicWidth < k) {
            intrinsicWidth = k;
        }

        return intrinsicWidth;
    }

    @Override
    public int minIntrinsicHeight(
            Density density,
            Measurable measurable,
            int width
    ) {
        int intrinsicHeight = measurable.minIntrinsicHeight(width);

        int k;
        if (!Float.isNaN(minHeight)) {
            k = density.roundToPx(minHeight);
        } else {
            k = 0;
        }

        if (intrinsicHeight < k) {
            intrinsicHeight = k;
        }

        return intrinsicHeight;
    }

    @Override
    public int maxIntrinsicHeight(
            Density density,
            Measurable measurable,
            int width
    ) {
        int intrinsicHeight = measurable.maxIntrinsicHeight(width);

        int k;
        if (!Float.isNaN(minHeight)) {
            k = density.roundToPx(minHeight);
        } else {
            k = 0;
        }

        if (intrinsicHeight < k) {
            intrinsicHeight = k;
        }

        return intrinsicHeight;
    }

    @Override
    public Placement measure(LayoutScope scope, Measurable measurable, long constraints) {
        // A minimum only applies where the incoming minimum is 0; it is
        // clamped to [0, max].
        int clampedMinWidth = Float.isNaN(minWidth) || ConstraintMath.getMinWidth(constraints) != 0
            ? ConstraintMath.getMinWidth(constraints)
            : Math.min(
                Math.max(scope.roundToPx(minWidth), 0),
                ConstraintMath.getMaxWidth(constraints));

        // Maximums pass through unchanged. For example, with incoming min 0, max 80 and
        // roundToPx(minWidth) of 96, clampedMinWidth becomes min(max(96, 0), 80) = 80, so the
        // child never gets a minimum above its maximum.
        int maxWidth = ConstraintMath.getMaxWidth(constraints);

        int clampedMinHeight = Float.isNaN(minHeight) || ConstraintMath.getMinHeight(constraints) != 0
            ? ConstraintMath.getMinHeight(constraints)
            : Math.min(
                Math.max(scope.roundToPx(minHeight), 0),
                ConstraintMath.getMaxHeight(constraints));

        // The child is measured once with the rewritten constraints, and its width and height
        // become this node's size.
        Bounds placeable = measurable.measure(
            ConstraintBuilder.create(clampedMinWidth, maxWidth, clampedMinHeight, ConstraintMath.getMaxHeight(constraints)));

        int width = placeable.width;

        int height = placeable.height;

        OffsetFn placement = new OffsetFn(placeable, (byte) 10);

        return scope.layout(
            width,
            height,
            NoopLayer.INSTANCE,
            placement);
    }
}
