package unnamed;

/** Stand-in for Compose UI's SolidColor brush under another name; see {@link SolidColor}. */
public final class SolidFill extends SolidColor {
    public SolidFill(long color) {
        super(color);
    }
}
