/*
 * Builds corner-based shapes: rounded gives all four corners the same fixed size, and Circle, set
 * up once in the static block, uses 50 percent on every corner.
 */
package unnamed;

public abstract class Shapes {
    public static final CornerShape rounded(float cornerSizeDp) {
        BaseCornerSize cornerSize = new BaseCornerSize(cornerSizeDp);
        return new CornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    static {
        CornerShape circle;
        PercentCornerSize size = new PercentCornerSize(50.0F);

        circle = new CornerShape(size,
                size,
                size,
                size);
        Circle = circle;
    }

    public static final CornerShape Circle;

}
