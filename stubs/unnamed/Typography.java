package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: caption colour and text styles; see {@link ColorScheme}. */
public class Typography extends Settings {
    public long caption;
    public TextStyleSpec captionStyle;
    public TextStyleSpec titleStyle;

    public Typography(boolean dark) {
        super(dark);
        caption = c(dark, 0xff49454f, 0xffcac4d0);
        captionStyle = new TextStyleSpec(12f, 400, c(dark, 0xff49454f, 0xffcac4d0));
        titleStyle = new TextStyleSpec(16f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }
}
