/*
 * Singleton holding a default spring animation spec and a default scroll behavior.
 */
package unnamed;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final AnimationSpec DEFAULT_OFFSET = AnimationSpecs.spring(0.0F, 0.0F, null, 7);
    public static final DefaultScrollBehavior DEFAULT_SPEC = new DefaultScrollBehavior();
}
