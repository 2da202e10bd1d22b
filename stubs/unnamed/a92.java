package unnamed;

/** Stand-in for Compose runtime's Updater helpers under a name the compiled bodies call; see {@link NodeUpdater}. */
public final class a92 {
    public static void g(Object composer, Object setter, Object value) {
        NodeUpdater.set(composer, setter, value);
    }

    public static void e(Object composer, Object action) {
        NodeUpdater.apply(composer, action);
    }
}
