package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: body and label styles of forms; see {@link ColorScheme}. */
public class TypeScale extends TextStyles {
    public TextStyleSpec bodyStyle;
    public TextStyleSpec labelStyle;

    public TypeScale(boolean dark) {
        super(dark);
        bodyStyle = new TextStyleSpec(14f, 400, c(dark, 0xff1d1b20, 0xffe6e0e9));
        labelStyle = new TextStyleSpec(14f, 500, c(dark, 0xff1d1b20, 0xffe6e0e9));
    }
}
