/*
 * Adapts a DelegateRegistry into a saved-state owner. Saving, restored-value lookup and provider
 * registration are forwarded to that registry. A saved-state controller and a lifecycle tracker
 * are created lazily, on first need. At construction, any Bundle stored under the saved-state
 * registry key is restored, and an OwnerAction provider is then registered under that same key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class SavedStateHolder implements SaveableRegistry, SavedStateOwner {
    public LifecycleTracker lifecycleRegistry;
    public final DelegateRegistry owner;
    public StateRegistryController savedStateController;

    public SavedStateHolder(DelegateRegistry registry) {
        this.owner = registry;
        // consumeRestored takes the value out of the delegate. A missing value, or one that is not
        // a Bundle, means there is nothing to restore and the controller is not created yet.
        Object obj = registry.consumeRestored("androidx.savedstate.SavedStateRegistry");
        Bundle bundle = obj instanceof Bundle ? (Bundle) obj : null;
        if (bundle != null) {
            SavedStateHolder.this.restoreState(bundle);
        }
        registry.registerProvider("androidx.savedstate.SavedStateRegistry", new OwnerAction(SavedStateHolder.this, (byte) 17));
    }

    @Override
    public final boolean canBeSaved(Object obj) {
        return this.owner.canBeSaved(obj);
    }

    @Override
    public final Map performSave() {
        return this.owner.performSave();
    }

    @Override
    public final Object consumeRestored(String str) {
        return this.owner.consumeRestored(str);
    }

    /**
     * Only the first call creates the controller and restores from its bundle, which may be null.
     * Every later call returns that controller and ignores its argument, so a second bundle is
     * never applied.
     */
    public final StateRegistryController restoreState(Bundle bundle) {
        if (this.savedStateController == null) {
            StateRegistryImpl registryImpl = new StateRegistryImpl(this, new OwnerAction(SavedStateHolder.this, (byte) 18));
            StateRegistryController controller = new StateRegistryController(registryImpl);

            this.savedStateController = controller;
            controller.performRestore(bundle);

            return controller;
        }

        return this.savedStateController;
    }

    @Override
    public final RegistryEntry registerProvider(String key, Producer provider) {
        return this.owner.registerProvider(key, provider);
    }

    @Override
    public final LifecycleBase getLifecycle() {
        // The tracker is created on the first call and then reused, so every caller sees the same
        // lifecycle.
        LifecycleTracker lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleTracker(SavedStateHolder.this, false);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        return lifecycleRegistry;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        // Passing null means that, if no bundle was restored in the constructor, the controller is
        // created here with a null restore. Otherwise the restored one is returned.
        return this.restoreState(null).registry;
    }

}
