package unnamed;

/** A modifier helper under the holder name the compiled bodies call, and the section title row (see {@link Rows}). */
public final class Components {

    public static ModifierChain padding(Object m, float horizontal, float vertical, int flags) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }

    public static void sectionTitle(String text, Object composer, int changed) {
        Rows.sectionTitle(text, composer, changed);
    }
}
