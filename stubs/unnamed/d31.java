package unnamed;

/** Stand-in for Compose UI's empty Modifier (the companion) under a name the bodies read; see {@link Modifier}. */
public final class d31 extends ModifierChain {
    public static final d31 a = new d31();

    private d31() {
        super(Modifier.EMPTY, null);
    }
}
