package unnamed;

/**
 * Stand-in for Compose UI's MeasurePolicy of the foundation layouts: which layout (box, column,
 * row, flow) a node is, with its children's gravity and the spacing between them (and between
 * flow lines) in dp.
 */
public class MeasurePolicy implements ColumnMeasurePolicy, RowMeasurePolicy, ColumnPolicy, RowPolicy, BoxPolicy, Painter, Layout {
    public final int kind;
    public final int gravity;
    public final float spacing;
    public final float lineSpacing;
    /** The container's own gravity: where the arrangement puts the children along the main axis. */
    public final int mainGravity;

    public MeasurePolicy(int kind, int gravity, float spacing, float lineSpacing, int mainGravity) {
        this.kind = kind;
        this.gravity = gravity;
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
        this.mainGravity = mainGravity;
    }

    /**
     * A column's or row's policy (rowColumnMeasurePolicy): a row where the alignment is vertical
     * or, for a two-axis alignment, where the arrangement is horizontal; else a column.
     */
    public static MeasurePolicy linear(Object arrangement, Object alignment) {
        Arrangement arrange = arrangement instanceof Arrangement ? (Arrangement) arrangement : Arrangement.START;
        Alignment align = alignment instanceof Alignment ? (Alignment) alignment : Alignment.START;
        int main = arrange.gravity & (android.view.Gravity.HORIZONTAL_GRAVITY_MASK | android.view.Gravity.RELATIVE_LAYOUT_DIRECTION);
        // Compose picks row or column by the layout called; here it is guessed: a BOTH alignment
        // with arrangement gravity Gravity.CENTER_HORIZONTAL (main 1) gives a row, but
        // Gravity.CENTER (also main 1) gives a column.
        boolean row = align.axis == Alignment.VERTICAL || (align.axis == Alignment.BOTH && main != 0 && arrange.gravity != android.view.Gravity.CENTER);
        return new MeasurePolicy(row ? ViewNode.ROW : ViewNode.COLUMN, align.gravity, arrange.spacing, 0, arrange.gravity);
    }

    /** A box's policy (rememberBoxMeasurePolicy): children stacked at the alignment. */
    public static MeasurePolicy box(Object alignment) {
        return new MeasurePolicy(ViewNode.BOX, alignment instanceof Alignment ? ((Alignment) alignment).gravity : android.view.Gravity.TOP | android.view.Gravity.START, 0, 0, 0);
    }

    /** A flow row's policy: children left to right in lines, spacing and lineSpacing apart. */
    public static MeasurePolicy flow(Object horizontal, Object vertical) {
        return new MeasurePolicy(ViewNode.FLOW, 0, horizontal instanceof Arrangement ? ((Arrangement) horizontal).spacing : 0,
                vertical instanceof Arrangement ? ((Arrangement) vertical).spacing : 0, 0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MeasurePolicy && ((MeasurePolicy) other).kind == kind
                && ((MeasurePolicy) other).gravity == gravity && ((MeasurePolicy) other).spacing == spacing && ((MeasurePolicy) other).lineSpacing == lineSpacing
                && ((MeasurePolicy) other).mainGravity == mainGravity;
    }

    @Override
    public int hashCode() {
        return kind * 31 + gravity * 7 + Float.hashCode(spacing);
    }
}
