package unnamed;

/** Stand-in for Compose runtime's Updater helpers under a name the compiled bodies call; see {@link NodeUpdater}. */
public final class NodeUpdates {
    public static void set(Object composer, Object setter, Object value) {
        NodeUpdater.set(composer, setter, value);
    }

    public static void apply(Object composer, Object action) {
        NodeUpdater.apply(composer, action);
    }

    public static void run(Object composer, Object action) {
        NodeUpdater.apply(composer, action);
    }
}
