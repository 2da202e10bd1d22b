package unnamed;

/**
 * Stand-in for the Material theme values the bodies read through a composition local, under the
 * name some bodies cast them to: the colour roles and text styles most bodies read. All these names are one chain, so one theme object is each of
 * them; where two names read a field of the same name, each has its own (a colour or a style).
 */
public class ColorScheme extends ColorPalette {
    /** Whether this is the dark theme. */
    public boolean isDark;
    public long primary;
    public long subdued;
    public long secondaryText;
    public TextStyleSpec text;
    public TextStyleSpec bodyLarge;
    public TextStyleSpec bodySmall;
    public TextStyleSpec bodyStyle;
    public TextStyleSpec captionStyle;
    public TextStyleSpec error;
    public TextStyleSpec onBackground;
    public TextStyleSpec surface;
    public TextStyleSpec titleStyle;

    public ColorScheme(boolean dark) {
        super(dark);
        isDark = dark;
        primary = c(dark, 0xff6750a4, 0xffd0bcff);
        subdued = c(dark, 0xff49454f, 0xffcac4d0);
        secondaryText = c(dark, 0xff49454f, 0xffcac4d0);
        text = new TextStyleSpec(14f, 400, c(dark, 0xff1d1b20, 0xffe6e0e9));
        bodyLarge = new TextStyleSpec(16f, 400, c(dark, 0xff1d1b20, 0xffe6e0e9));
        bodySmall = new TextStyleSpec(12f, 400, c(dark, 0xff49454f, 0xffcac4d0));
        bodyStyle = new TextStyleSpec(14f, 400, c(dark, 0xff1d1b20, 0xffe6e0e9));
        captionStyle = new TextStyleSpec(12f, 400, c(dark, 0xff49454f, 0xffcac4d0));
        error = new TextStyleSpec(14f, 400, c(dark, 0xffb3261e, 0xfff2b8b5));
        onBackground = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
        surface = new TextStyleSpec(12f, 400, c(dark, 0xff49454f, 0xffcac4d0));
        titleStyle = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }

    /** The packed colour: light or dark. */
    static long c(boolean dark, int light, int darkColor) {
        return Colors.color(dark ? darkColor : light);
    }
}
