package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose runtime's CompositionLocal: a key for a value provided to the content below,
 * with a default (a Function0, or a LocalDefault given the composer) for content outside any
 * provider.
 */
public class CompositionLocal implements CompositionLocalKey, LocalKey, CompositionKey {
    private final Object defaultFactory;

    public CompositionLocal(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue(ComposerImpl composer) {
        if (defaultFactory instanceof LocalDefault) {
            return ((LocalDefault) defaultFactory).defaultValue(composer);
        }
        return defaultFactory == null ? null : ((Function0) defaultFactory).invoke();
    }

    /** This local with value, for a provider. */
    public final ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
