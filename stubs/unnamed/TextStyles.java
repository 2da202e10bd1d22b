package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the title style; see {@link ColorScheme}. */
public class TextStyles extends TypographySet {
    public TextStyleSpec title;

    public TextStyles(boolean dark) {
        super(dark);
        title = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }
}
