package unnamed;

/** A click callback (Kotlin's Function0) under a name the compiled bodies cast to; see {@link Producer}. */
public interface Callback extends Producer {
    /** A callback that declares no body does nothing. */
    @Override
    default Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
