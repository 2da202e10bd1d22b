package unnamed;

/** Stand-in for a placement block placing a measured child inset by inset pixels (kind 1 across, 0 down); see {@link LayoutBlocks}. */
public class InsetPlaceBlocks extends PlaceBlocks {
    public final int inset;

    public InsetPlaceBlocks(Object placeable, int inset, byte kind) {
        super(placeable, kind);
        this.inset = inset;
    }
}
