/*
 * Exposes MotionSpec.STANDARD as the single default motion spec.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    public static final MotionSpec defaultSpec;

    static {
        defaultSpec = MotionSpec.STANDARD;
    }
}
