package unnamed;

/**
 * Stand-in for Compose runtime's Updater: the type of a node setter under one name, and the static
 * helpers that run a setter on the node being built (set: with a value; apply/update: an action).
 */
public interface NodeUpdater {
    /** The shared empty setter MotionDefaults hands to its ThemeContext. */
    NodeUpdater defaultSpecContent = new NodeUpdater() { };

    /**
     * Runs the setter on every call, whereas Compose's Updater.set skips a value equal to the one
     * it remembered.
     */
    static void set(Object composer, Object setter, Object value) {
        ((NodeSetter) setter).apply(((ComposerImpl) composer).currentNode(), value);
    }

    static void apply(Object composer, Object action) {
        set(composer, action, null);
    }

    static void update(Object composer, Object action) {
        set(composer, action, null);
    }
}
