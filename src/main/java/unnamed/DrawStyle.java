/*
 * Mutable drawing settings that start with the default colour from StyleDefaults, unit scale on
 * both axes and a stroke width of 8.
 */
package unnamed;

public final class DrawStyle {
    public long color;
    public float scaleX;
    public float scaleY;
    public float strokeWidth;

    public DrawStyle() {
        int i = StyleDefaults.DEFAULT_INDEX;
        this.color = StyleDefaults.DEFAULT_COLOR;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.strokeWidth = 8.0f;
    }
}
