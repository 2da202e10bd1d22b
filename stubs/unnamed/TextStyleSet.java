package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the message text style; see {@link ColorScheme}. */
public class TextStyleSet extends ColorSet {
    public TextStyleSpec messageStyle;

    public TextStyleSet(boolean dark) {
        super(dark);
        messageStyle = new TextStyleSpec(14f, 400, c(dark, 0xff49454f, 0xffcac4d0));
    }
}
