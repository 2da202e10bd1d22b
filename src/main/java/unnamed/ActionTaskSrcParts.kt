package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/*
 * Library roles of ActionTask's kinds that name the app's function types (so they live in src):
 * a cell holding a callback, an observer map with its change callback, and a lifecycle callback.
 */

/** A slot holding an optional callback. */
open class CallbackSlot {
    @JvmField var callback: Producer? = null
}

class CallbackCell : CallbackSlot()

/** Scopes whose observed values changed, and the callback told of each. */
class ObservedScopeMap(@JvmField val invalidated: HashedSet, @JvmField val onChanged: Transform)

/** The savedstate registry's lifecycle hook (kind 0): restores the registry once the owner is created. */
class LifecycleCallback(@JvmField val host: LifecycleHost, @JvmField val kind: Byte) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
}
