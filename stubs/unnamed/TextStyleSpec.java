package unnamed;

/** Stand-in for Compose UI's TextStyle: the size (sp), weight and colour a text takes where its call gives none (0: unset). */
public class TextStyleSpec implements TypeStyle, TextAppearance, TextStyle, Color {
    public final float fontSize;
    public final int fontWeight;
    public final long color;

    public TextStyleSpec(float fontSize, int fontWeight, long color) {
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.color = color;
    }

    /** TextStyle.copy with the given colour and size where set (the other arguments are styling the stand-in does not show). */
    public static TextStyleSpec copy(Object style, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, Object textAlign, int defaults) {
        TextStyleSpec base = style instanceof TextStyleSpec ? (TextStyleSpec) style : new TextStyleSpec(0, 0, 0L);
        // Keeps the base size and weight; Compose's TextStyle.copy would also apply fontSize,
        // fontWeight and the rest.
        return new TextStyleSpec(base.fontSize, base.fontWeight, Colors.isSpecified(color) ? color : base.color);
    }
}
