/*
 * Holds a shared default AnimationSpec built from 15 and the standard easing.
 */
package unnamed;

public abstract class SpringDefaults {
    public static final AnimationSpec DefaultSpring = new AnimationSpec(15, Easings.standard);
}
