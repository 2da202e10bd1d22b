package unnamed;

/** Stand-in for Compose UI's empty Modifier under the holder name some bodies read; see {@link Modifier}. */
public final class UiModifiers {
    public static final ModifierChain empty = Modifier.of(null);
}
