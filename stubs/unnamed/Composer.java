package unnamed;

/**
 * Stand-in for Compose runtime's Composer interface: the type the compiled bodies receive. The
 * work is done by {@link ComposerImpl}; this is the top of the chain of names the bodies cast to.
 */
public abstract class Composer {
}
