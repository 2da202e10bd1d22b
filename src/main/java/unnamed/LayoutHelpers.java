package unnamed;

/** Modifier helpers under the holder name the compiled bodies call, and the action row (see {@link Rows}). */
public final class LayoutHelpers {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static void actionRow(Object icon, String title, String subtitle, Object onClick, Object composer, int changed) {
        Rows.actionRow(icon, title, subtitle, onClick, composer, changed);
    }

    public static ModifierChain paddingSymmetric(Object m, float horizontal, float vertical) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }
}
