package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the primary colour of icons; see {@link ColorScheme}. */
public class ColorSet extends Palette {
    public long primary;

    public ColorSet(boolean dark) {
        super(dark);
        primary = c(dark, 0xff6750a4, 0xffd0bcff);
    }
}
