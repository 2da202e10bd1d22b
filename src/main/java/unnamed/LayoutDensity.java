/*
 * A Density that also reports readiness and its layout direction.
 */
package unnamed;

public interface LayoutDensity extends Density {

    public boolean isReady();
    public LayoutDirection getLayoutDirection();

}
