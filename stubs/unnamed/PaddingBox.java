package unnamed;

/** Stand-in for Compose foundation's PaddingValues(start, top, end, bottom) under another name; see {@link PaddingValues}. */
public class PaddingBox extends PaddingValues {
    public PaddingBox(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
