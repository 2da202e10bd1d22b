/*
 * Forwards padding, the action row and key-hash setting to PaddingValues, Rows and
 * ComposerHelpers, and builds symmetric padding.
 */
package unnamed;

/** Modifier helpers under the holder name the compiled bodies call, and the action row (see {@link Rows}). */
public final class LayoutHelpers {

    public static ModifierChain padding(Object m, Object values) {
        return PaddingValues.apply(m, values);
    }

    public static void actionRow(Object icon, String title, String subtitle, Object onClick, Object composer, int changed) {
        Rows.actionRow(icon, title, subtitle, onClick, composer, changed);
    }

    /** The node's key hash set, then its attach action (ComposerHelpers.setKeyHash under the name LocationFormContent calls). */
    public static void updateKeyHash(int hash, Object composer, Object setter, Object composer2, Object action) {
        ComposerHelpers.setKeyHash(hash, composer, setter, composer2, action);
    }

    /**
     * The horizontal value is passed first and third and the vertical value second and fourth:
     * paddingSymmetric(m, 16, 8) passes 16, 8, 16, 8.
     */
    public static ModifierChain paddingSymmetric(Object m, float horizontal, float vertical) {
        return Modifier.of(m).padding(horizontal, vertical, horizontal, vertical);
    }
}
