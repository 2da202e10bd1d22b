package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the error colour (obfuscated name); see {@link ColorScheme}. */
public class no extends TypeScale {
    public long w;

    public no(boolean dark) {
        super(dark);
        w = c(dark, 0xffb3261e, 0xfff2b8b5);
    }
}
