package unnamed;

/** Stand-in for Compose UI's Density: converts pixels to dp at the display's density. */
public class DensityLike {
    public final float density;

    public DensityLike(float density) {
        this.density = density;
    }

    public float toDp(int px) {
        return px / density;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}
