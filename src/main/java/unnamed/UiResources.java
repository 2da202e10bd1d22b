/*
 * Returns the waiting-notice icon from UiKit's shared icon cache, and hands a motion token back
 * unchanged as its own animation spec.
 */
package unnamed;

/** The icon of a job card's waiting notice, and motion specs by token. */
public final class UiResources {
    /** A motion token's animation spec; the stand-in animates nothing, so the token stands for it. */
    public static Object motionSpec(MotionToken token, Object composer) {
        return token;
    }

    public static ImageVector waitingIcon() {
        return UiKit.vector("Outlined.HourglassEmpty");
    }
}
