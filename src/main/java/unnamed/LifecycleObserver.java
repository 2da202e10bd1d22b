/*
 * Callbacks for when an observed element enters and when it exits.
 */
package unnamed;

public abstract class LifecycleObserver {
    public abstract void onEnter(ObservedElement lifecycleElement);

    public abstract void onExit(ObservedElement lifecycleElement);
}
