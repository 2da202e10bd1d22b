package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: text styles of run details; see {@link ColorScheme}. */
public class TypographySet extends Typography {
    public TextStyleSpec bodyStyle;
    public TextStyleSpec emphasisStyle;
    public TextStyleSpec labelStyle;
    public TextStyleSpec titleStyle;

    public TypographySet(boolean dark) {
        super(dark);
        bodyStyle = new TextStyleSpec(14f, 400, c(dark, 0xff1d1b20, 0xffe6e0e9));
        emphasisStyle = new TextStyleSpec(14f, 600, c(dark, 0xff1d1b20, 0xffe6e0e9));
        labelStyle = new TextStyleSpec(12f, 500, c(dark, 0xff49454f, 0xffcac4d0));
        titleStyle = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }
}
