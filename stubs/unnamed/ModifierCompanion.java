package unnamed;

/** Stand-in for Compose UI's empty Modifier (the companion) under a name the bodies read; see {@link Modifier}. */
public final class ModifierCompanion extends ModifierChain {
    /**
     * A second object is made for `instance`, separate from INSTANCE, whereas Compose's Modifier
     * companion is a single object.
     */
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
    public static final ModifierCompanion instance = new ModifierCompanion();

    private ModifierCompanion() {
        super(Modifier.EMPTY, null);
    }
}
