package unnamed;

/**
 * Stand-in for Compose foundation's PaddingValues: space on each side in dp. The bodies also build
 * one as spacedBy(dp, alignment), so it is an arrangement too.
 */
public class PaddingValues extends SpacedArrangement implements PaddingSpec {
    public final float left, top, right, bottom;

    public PaddingValues(float left, float top, float right, float bottom) {
        super(0, null);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** spacedBy(space) under this name. */
    public PaddingValues(float space, Object alignment) {
        super(space, alignment);
        left = top = right = bottom = 0;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getBottom() {
        return bottom;
    }

    /**
     * Left and right ignore layoutDirection, unlike Compose's PaddingValues(start, top, end,
     * bottom), which swaps start and end in RTL.
     */
    @Override
    public float calculateLeftPadding(LayoutDirection layoutDirection) {
        return left;
    }

    @Override
    public float calculateRightPadding(LayoutDirection layoutDirection) {
        return right;
    }

    /** m padded by values (any PaddingSpec, left to right; or none). */
    public static ModifierChain apply(Object m, Object values) {
        PaddingSpec p = values instanceof PaddingSpec ? (PaddingSpec) values : null;
        return p == null ? Modifier.of(m) : Modifier.of(m).padding(p.calculateLeftPadding(LayoutDirection.Ltr), p.getTop(), p.calculateRightPadding(LayoutDirection.Ltr), p.getBottom());
    }
}
