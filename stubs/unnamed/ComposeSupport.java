package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ComposeSupport {

    public static void setCompositeKeyHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        NodeUpdater.set(composer, setter, hash);
    }

    public static String join(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static int updateChangedFlags(int flags) {
        return ComposerFlags.updateChangedFlags(flags);
    }
    public static ImageVector filterListIcon = null;
}
