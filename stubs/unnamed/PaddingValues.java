package unnamed;

/**
 * Stand-in for Compose foundation's PaddingValues: space on each side in dp. The bodies also build
 * one as spacedBy(dp, alignment), so it is an arrangement too.
 */
public class PaddingValues extends SpacedArrangement {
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

    /** m padded by values (PaddingValues or none). */
    public static ModifierChain apply(Object m, Object values) {
        PaddingValues p = values instanceof PaddingValues ? (PaddingValues) values : null;
        return p == null ? Modifier.of(m) : Modifier.of(m).padding(p.left, p.top, p.right, p.bottom);
    }
}
