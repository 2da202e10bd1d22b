package unnamed;

/**
 * Stand-in for Compose runtime's recompose scope as the bodies see it: they store their restart
 * block in it. The stand-in recomposes the whole content on every state write, so it hands out
 * none (endRestartGroup returns null) and the block is never run.
 */
public class RecomposeScope {
    public Object block;
    public Object updateBlock;
}
