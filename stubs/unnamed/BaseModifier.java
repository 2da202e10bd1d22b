package unnamed;

/** Stand-in for Compose UI's empty Modifier (the companion) under a name the bodies read; see {@link Modifier}. */
public final class BaseModifier extends ModifierChain {
    public static final BaseModifier INSTANCE = new BaseModifier();

    private BaseModifier() {
        super(Modifier.EMPTY, null);
    }
}
