package unnamed;

/** Stand-in for Compose runtime's ProvidableCompositionLocal (staticCompositionLocalOf): made from its default factory and a kind. */
public class LookupKey extends CompositionLocal {
    public final byte kind;

    public LookupKey(Object defaultFactory, byte kind) {
        super(defaultFactory);
        this.kind = kind;
    }
}
