// Stands in for androidx.lifecycle's ViewModel parts (ViewModelStore, ViewModelProvider.Factory,
// CreationExtras, the saved-state factory) that SettingsCoordinator's ViewModelProvider role calls
// (lifecycle-viewmodel is not served).
package unnamed

/** A view model; cleared when replaced or when its store is cleared. */
open class Model {
    open fun clear() {}
}

/** Holds view models by key. */
class ModelStore {
    @JvmField
    val models: MutableMap<String, Model> = LinkedHashMap()
}

/** Extra values passed to a factory. */
open class Extras {
    @JvmField
    val values: MutableMap<Any, Any?> = LinkedHashMap()
}

/** Extras that start as a copy of [initial] and can be added to. */
class MutableExtras(initial: Extras) : Extras() {
    init {
        values.putAll(initial.values)
    }
}

/** Keys of well-known extras. */
object ModelKeys {
    @JvmField
    val NAME_KEY = Any()
}

/**
 * Makes view models. A factory without createFor (the Kotlin class-reference form) throws
 * AbstractMethodError, and callers fall back to createWithExtras, which falls back to create.
 */
interface ModelFactory {
    fun create(type: Class<*>): Model = throw UnsupportedOperationException("Factory cannot create $type")
    fun createWithExtras(type: Class<*>, extras: Extras): Model = create(type)
    fun createFor(type: Any, extras: Extras): Model = throw AbstractMethodError("createFor")
}

/** A factory whose models keep saved state through [registry] while [lifecycle] lives. */
abstract class StateFactory : ModelFactory {
    abstract val registry: Any?
    abstract val lifecycle: Any?

    companion object {
        /** derivedStateOf: a state whose value calc computes on each read. */
        @JvmStatic
        fun fromProducer(calc: Function0<Any?>): ReadOnlyState = DerivedValue(calc)

        /** mutableStateOf(value). */
        @JvmStatic
        fun createState(value: Any?): MutableValue<Any?> = MutableValue(value)

        /** mutableStateOf(value) under the state type FloatStateController keeps. */
        @JvmStatic
        fun create(value: Any?): StateHolder = StateHolder(value)
    }
}

/** Attaches a view model's saved state handle to a registry. */
object ModelAttach {
    /**
     * Does nothing, whereas androidx attaches the model's SavedStateHandle controller to the
     * registry and lifecycle, so no saved state is kept here.
     */
    @JvmStatic
    fun attach(model: Model, lifecycle: Any?, registry: Any) {}
}

/** A lock object, tagged with its role. */
class KeyToken(@JvmField val kind: Byte)
