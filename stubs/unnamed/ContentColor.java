package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the content colour; see {@link ColorScheme}. */
public class ContentColor extends ThemeColors {
    public long color;

    public ContentColor(boolean dark) {
        super(dark);
        color = c(dark, 0xff1d1b20, 0xffe6e0e9);
    }
}
