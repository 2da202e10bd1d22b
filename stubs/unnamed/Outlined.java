package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Outlined {

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static void setHashAndApply(int hash, Object composer, Object setter, Object composer2, Object action) {
        NodeUpdater.set(composer, setter, hash);
    }
}
