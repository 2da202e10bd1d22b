/*
 * Holds a fixed overscroll glow color and draw padding, both built from StyleFactory in the
 * constructor. Two instances are equal when their classes match exactly, ColorValues.areEqual
 * accepts the two colors, and the paddings are equal. hashCode mixes the same two fields as 31 *
 * hash(color) + hash(padding), keeping it consistent with equals. toString lists both fields, with
 * the color formatted by ColorFormat.
 */
package unnamed;

public final class OverscrollConfiguration {
    public final long glowColor;
    public final PaddingSpec drawPadding;

    public OverscrollConfiguration() {
        long color = StyleFactory.color(4284900966L);
        PaddingSpec padding = StyleFactory.padding(3);
        this.glowColor = color;
        this.drawPadding = padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Class<?> otherClass = other != null ? other.getClass() : null;
            if (!OverscrollConfiguration.class.equals(otherClass)) {
                return false;
            } else {
                OverscrollConfiguration other2 = (OverscrollConfiguration) other;
                int flag = ColorDefaults.flag;
                return ColorValues.areEqual(this.glowColor, other2.glowColor) && this.drawPadding.equals(other2.drawPadding);
            }
        }
    }

    @Override
    public int hashCode() {
        int flag = ColorDefaults.flag;
        int result = Long.hashCode(this.glowColor) * 31;
        return this.drawPadding.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("OverscrollConfiguration(glowColor=");
        ColorFormat.appendColor(this.glowColor, stringBuilder, ", drawPadding=");
        return stringBuilder + "" + this.drawPadding + ')';
    }
}
