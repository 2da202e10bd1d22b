package unnamed;

/** Stand-in for Compose UI's empty Modifier (the companion) under a name the bodies read; see {@link Modifier}. */
public final class ModifierFactory extends ModifierChain {
    public static final ModifierFactory INSTANCE = new ModifierFactory();

    private ModifierFactory() {
        super(Modifier.EMPTY, null);
    }
}
