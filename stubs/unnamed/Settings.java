package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the editor card and message colours; see {@link ColorScheme}. */
public class Settings extends ContentColor {
    public long containerColor;
    public long messageColor;

    public Settings(boolean dark) {
        super(dark);
        containerColor = c(dark, 0xfff7f2fa, 0xff1d1b20);
        messageColor = c(dark, 0xff49454f, 0xffcac4d0);
    }
}
