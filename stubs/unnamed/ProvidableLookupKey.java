package unnamed;

/** Stand-in for Compose runtime's ProvidableCompositionLocal under the name ColorRoles makes; see {@link LookupKey}. */
public class ProvidableLookupKey extends LookupKey {
    public ProvidableLookupKey(Object defaultFactory, byte kind) {
        super(defaultFactory, kind);
    }
}
