/*
 * Two shared Spacing instances, small and large, built once when the class loads.
 */
package unnamed;

public final class SpacingConstants {
    public static final Spacing SPACING_SMALL = new Spacing((byte) 12);
    public static final Spacing SPACING_LARGE = new Spacing((byte) 13);
}
