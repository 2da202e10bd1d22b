/*
 * Holds one shared ThemeContext, built when the class loads from NodeUpdater.defaultSpecContent
 * with the flag false.
 */
package unnamed;

public abstract class MotionDefaults {
    public static final ThemeContext defaultSpec;

    static {
        NodeUpdater content = NodeUpdater.defaultSpecContent;
        defaultSpec = new ThemeContext(-1759434350, false, content);
    }
}
