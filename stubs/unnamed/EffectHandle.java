package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose runtime's DisposableEffectImpl: runs the effect when remembered, its undo (a Runnable) when forgotten. */
public final class EffectHandle implements RememberObserver {
    private final Object effect;
    private Object undo;

    public EffectHandle(Object effect) {
        this.effect = effect;
    }

    @Override
    public void onRemembered() {
        undo = ((Function1) effect).invoke(null);
    }

    @Override
    public void onForgotten() {
        if (undo instanceof Runnable) {
            ((Runnable) undo).run();
        }
        undo = null;
    }
}
