package unnamed;

/** Stand-in for Compose UI's SolidColor brush under another name; see {@link SolidColor}. */
public final class m02 extends SolidColor {
    public m02(long color) {
        super(color);
    }
}
