/*
 * Base class for a node type. Subclasses must supply a key and the handle operations: attach,
 * detach, dispose, release, bindTo and resolve. They must also supply createMeasurer and the
 * measure/remeasure pair that turns content into a ScopeSet. The optional hooks have fixed
 * defaults: not supported, not animating and not interactive, no observer holder, an empty local
 * map and a 1000 ms timeout. Tracing follows RuntimeFlags.traceEnabled, which is read on each
 * call.
 */
package unnamed;

import java.util.Set;

public abstract class ScopeNode {
    public void onAttach() {
    }

    public void onDetach() {
    }

    public abstract EffectContext getKey();

    public ObserverHolder getObserverHolder() {
        return null;
    }

    public boolean isSupported() {
        return false;
    }

    public void collectKeys(Set set) {
    }

    public void applyState(ComposerImpl composer) {
    }

    public void onRestore(ComposerImpl composer) {
    }

    public MapSnapshot getDefaultValue() {
        return EmptyLocalMap.INSTANCE;
    }

    public abstract void attach(CompositionHandle context, ComposableContent composable);

    public abstract void detach(CompositionHandle localPalette);

    public abstract void dispose(CompositionHandle localPalette);

    public abstract MovableState createMeasurer(MovableReference measure);

    public abstract ScopeSet measure(CompositionHandle context, PauseCallback constraints, ComposableContent composable);

    public abstract void bindTo(RecomposeScope scope);

    public abstract MovableResolution resolve(MovableContentRef context);

    public abstract void release(CompositionHandle localPalette);

    public abstract ScopeSet remeasure(CompositionHandle context, PauseCallback constraints, ScopeSet measured);

    public boolean shouldTrace() {
        return RuntimeFlags.traceEnabled.get();
    }

    public boolean isAnimating() {
        return false;
    }

    public long getTimeoutMillis() {
        return 1000L;
    }

    public boolean isInteractive() {
        return false;
    }
}
