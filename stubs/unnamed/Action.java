package unnamed;

/** A click callback (Kotlin's Function0) under a name the compiled bodies cast to; see {@link Producer}. */
public interface Action extends Producer {
}
