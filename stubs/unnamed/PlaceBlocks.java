package unnamed;

/** Stand-in for a placement block placing a measured child at the origin; see {@link LayoutBlocks}. */
public class PlaceBlocks extends LayoutBlocks {
    public final Object placeable;

    public PlaceBlocks(Object placeable, byte kind) {
        super(kind);
        this.placeable = placeable;
    }
}
