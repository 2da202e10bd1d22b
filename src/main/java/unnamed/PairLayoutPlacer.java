/*
 * Placement step for a three-part row: leading content at the left, a title after it, and trailing
 * content at the right edge of the maximum width, each centered vertically in the given height.
 */
package unnamed;

public final class PairLayoutPlacer implements Transform {
    public final Bounds leading;
    public final int height;
    public final Bounds title;
    public final Bounds trailing;
    public final long constraints;
    public final LayoutScope scope;

    public PairLayoutPlacer(Bounds leading, int height, Bounds title, Bounds trailing, long constraints, LayoutScope scope, LayoutPolicy policy, int i, int j) {
        this.leading = leading;
        this.height = height;
        this.title = title;
        this.trailing = trailing;
        this.constraints = constraints;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        Placer layout = (Placer) obj;
        Bounds bounds = this.leading;
        // Vertical centering uses integer division; e.g. height 56 and child height 24 give y 16.
        Placer.place(layout, bounds, 0, (this.height - bounds.height) / 2);
        int max = Math.max(this.scope.roundToPx(LayoutDefaults.titleInset), bounds.width);
        Bounds bounds2 = this.trailing;
        int i = bounds2.width;
        Bounds bounds3 = this.title;
        int i2 = bounds3.width;
        long j = this.constraints;
        float f = -1;
        float f2 = 1.0f + f;
        // The factor 1 + (-1) is 0, so the title starts at x 0 before clamping.
        int round = Math.round(f2 * ((ConstraintMath.maxWidth(j) - i2) / 2.0f));
        // Keep the title clear of the leading and trailing parts.
        if (round < max) {
            // E.g. a title inset of 56 px and a leading width of 40 give max 56, so the title
            // moves to x 56.
            round += max - round;
        } else if (bounds3.width + round > ConstraintMath.maxWidth(j) - i) {
            round += (ConstraintMath.maxWidth(j) - i) - (bounds3.width + round);
        }
        Placer.place(layout, bounds3, round, (this.height - bounds3.height) / 2);
        Placer.place(layout, bounds2, ConstraintMath.maxWidth(j) - bounds2.width, (this.height - bounds2.height) / 2);
        return UnitValue.INSTANCE;
    }
}
