package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose runtime's CompositionLocal: a key for a value provided to the content below,
 * with a default for content outside any provider.
 */
public class CompositionLocal {
    private final Function0 defaultFactory;

    public CompositionLocal(Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue(ComposerImpl composer) {
        return defaultFactory.invoke();
    }

    /** This local with value, for a provider. */
    public final ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
