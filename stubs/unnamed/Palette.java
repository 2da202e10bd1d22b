package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the text colours of settings rows; see {@link ColorScheme}. */
public class Palette extends ColorScheme {
    public long content;
    public long error;
    public long muted;

    public Palette(boolean dark) {
        super(dark);
        content = c(dark, 0xff1d1b20, 0xffe6e0e9);
        error = c(dark, 0xffb3261e, 0xfff2b8b5);
        muted = c(dark, 0xff49454f, 0xffcac4d0);
    }
}
