/*
 * Provides the saved-state and lifecycle types that SavedStateHolder works against.
 * StateRegistryController carries a bundle both ways: performRestore stores it on the registry and
 * then fires the attach callback, and performSave writes the restored bundle back plus each
 * provider's current value. OwnerAction is the holder's provider and attach callback, and
 * LifecycleTracker records observers.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/*
 * Stand-in for the androidx.savedstate / lifecycle-runtime / saveable-registry roles that
 * SavedStateHolder (a copy of Compose's saveable-state owner) names; they name the app's function
 * types, so they live in src. Called members only.
 */

/** A registry of saveable values (SaveableStateRegistry). */
interface SaveableRegistry {
    fun canBeSaved(value: Any?): Boolean
    fun performSave(): Map<*, *>
    fun consumeRestored(key: String): Any?
    fun registerProvider(key: String, provider: Producer): RegistryEntry
}

/** The registry SavedStateHolder wraps. */
interface DelegateRegistry : SaveableRegistry

/** A registered provider, which can unregister itself. */
fun interface RegistryEntry {
    fun unregister()
}

/** Something with a lifecycle and a saved-state registry (SavedStateRegistryOwner). */
interface SavedStateOwner {
    fun getLifecycle(): LifecycleBase
    fun getSavedStateRegistry(): StateRegistry
}

/** A saved-state registry: providers by key, saved into and restored from a bundle. */
open class StateRegistry {
    /**
     * LinkedHashMap keeps the order providers were added, which is the order performSave writes
     * them; a second provider under a key replaces the first.
     */
    @JvmField val providers = LinkedHashMap<String, Producer>()
    /**
     * Null until performRestore hands over a bundle.
     */
    @JvmField var restored: Bundle? = null
}

/** The registry of owner, told through onAttach when it is attached. */
class StateRegistryImpl(@JvmField val owner: SavedStateOwner, @JvmField val onAttach: Producer) : StateRegistry()

/** Restores and saves a registry's state (SavedStateRegistryController). */
class StateRegistryController(@JvmField val registry: StateRegistry) : StateSaver {
    fun performRestore(bundle: Bundle?) {
        // Set before the attach callback, so the callback already sees the restored bundle.
        registry.restored = bundle
        registry.onAttachOf()
    }

    /** Each provider's value under its key (values that are bundles; others as text). */
    override fun performSave(bundle: Bundle) {
        // Restored entries go in first, so a provider's fresh value overwrites a restored one
        // under the same key.
        registry.restored?.let { bundle.putAll(it) }
        for ((key, provider) in registry.providers) {
            // A Bundle goes in with putBundle, the number 3 becomes the string "3", and when the
            // provider returns null a restored value under that key stays.
            when (val value = provider.invoke()) {
                is Bundle -> bundle.putBundle(key, value)
                null -> {}
                else -> bundle.putString(key, value.toString())
            }
        }
    }

    /**
     * Only a StateRegistryImpl has an attach callback; a plain StateRegistry does nothing.
     */
    private fun StateRegistry.onAttachOf() {
        (this as? StateRegistryImpl)?.onAttach?.invoke()
    }
}

/** A lifecycle the owner drives itself (LifecycleRegistry): it keeps its observers and state. */
class LifecycleTracker(@JvmField val owner: Any?, @JvmField val enforceMainThread: Boolean) : LifecycleBase() {
    /**
     * Observers are kept in adding order; adding the same one twice keeps two entries, and remove
     * drops the first.
     */
    private val observers = ArrayList<LifecycleObserver>()
    private var state = Lifecycle.State.INITIALIZED

    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    override val currentState: Lifecycle.State
        get() = state
}

/**
 * SavedStateHolder's callbacks: 17 the provider of its registry's saved bundle (empty when it has
 * none), 18 the registry's attach callback (nothing to do: it restores on creation).
 */
class OwnerAction(@JvmField val holder: SavedStateHolder, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any? = when (kind.toInt()) {
        // A fresh Bundle on each call; with no controller it stays empty.
        17 -> Bundle().also { holder.savedStateController?.performSave(it) }
        else -> Unit
    }
}
