package unnamed;

/** Stand-in for Compose UI's SolidColor brush: a path's fill colour. */
public class SolidColor {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
