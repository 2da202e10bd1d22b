package unnamed;

/** Stand-in for a Compose layout scope (ColumnScope, RowScope, BoxScope, LazyItemScope…) under a name the compiled bodies cast to; see {@link ContentScopes}. */
public interface LayoutScope extends MeasureDensity {
    /** dp in whole pixels at density 1 (the stand-in does not measure). */
    default int roundToPx(float dp) {
        // Ignores density; Compose's roundToPx multiplies dp by the density first.
        return Math.round(dp);
    }

    /** A measure result: the stand-in places nothing itself. */
    default Placement layout(int width, int height, Object layer, Object placement) {
        return Placement.Middle;
    }

    /** The scope's layout direction; the stand-in's content is laid out left to right. */
    default LayoutDirection getLayoutDirection() {
        return LayoutDirection.Ltr;
    }
}
