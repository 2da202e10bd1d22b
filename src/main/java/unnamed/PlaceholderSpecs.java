/*
 * Shares one Spec built with 0, created once when the class loads.
 */
package unnamed;

public abstract class PlaceholderSpecs {

    public static final Spec EMPTY_SPEC = new Spec(0);

}
