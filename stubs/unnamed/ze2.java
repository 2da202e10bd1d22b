package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the heading style (obfuscated name); see {@link ColorScheme}. */
public class ze2 extends no {
    public TextStyleSpec i;

    public ze2(boolean dark) {
        super(dark);
        i = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }
}
