package unnamed;

/** A composition local's default that depends on the composition (its context), for {@link CompositionLocal}. */
public interface LocalDefault {
    Object defaultValue(ComposerImpl composer);
}
