package unnamed;

/** Stand-in for Compose UI's empty Modifier (the companion) under a name the bodies read; see {@link Modifier}. */
public final class EmptyModifier extends ModifierChain {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
        super(Modifier.EMPTY, null);
    }
}
