package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Stand-in for Compose runtime's ComposableLambdaImpl: wraps a compiled body under its key. Each
 * call runs the body inside a group of that key, so what it remembers stays apart from its
 * neighbours'. The composer is the argument before the changed flags, whatever the arity.
 */
public class ThemeContext implements ComposableContent, Function3, Function4, ContentSlot {
    public final int key;
    public final boolean tracked;
    public Object block;

    public ThemeContext(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    /** Replaces the body, as rememberComposableLambda does on a later pass. */
    public final void update(Object block) {
        this.block = block;
    }

    /** Runs the body with its arguments and the composer (the name the bodies call it by). */
    public final Object render(Object p1, Object composer, int changed) {
        return invoke(p1, composer, changed);
    }

    public final Object render(Object p1, Object p2, Object p3, Object p4, Object p5, Object composer, int changed) {
        ((ComposerImpl) composer).startReplaceGroup(key);
        Object result = ((kotlin.jvm.functions.Function7) block).invoke(p1, p2, p3, p4, p5, composer, changed);
        ((ComposerImpl) composer).endGroup();
        return result;
    }

    /** rememberComposableLambda: the lambda remembered at this point, its body replaced by block. */
    public static ComposableBlock remember(int key, Object block, Object composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object value = c.rememberedValue();
        if (!(value instanceof ComposableBlock)) {
            value = new ComposableBlock(key, true, block);
            c.updateRememberedValue(value);
        }
        ((ComposableBlock) value).update(block);
        return (ComposableBlock) value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((ComposerImpl) composer).startReplaceGroup(key);
        Object result = ((Function2) block).invoke(composer, changed);
        ((ComposerImpl) composer).endGroup();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        ((ComposerImpl) composer).startReplaceGroup(key);
        Object result = ((Function3) block).invoke(p1, composer, changed);
        ((ComposerImpl) composer).endGroup();
        return result;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        ((ComposerImpl) composer).startReplaceGroup(key);
        Object result = ((Function4) block).invoke(p1, p2, composer, changed);
        ((ComposerImpl) composer).endGroup();
        return result;
    }
}
