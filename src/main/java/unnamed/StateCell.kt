/*
 * Wraps a MutableStateFlow so that every write path (the value setter, assignValue, compareAndSet,
 * tryEmit and emit) goes through updateState. updateState serializes writes on the cell's monitor
 * and calls onChange only when the stored value really changes. Reads and collection go straight
 * to the inner flow.
 */
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state flow whose every change also goes to [onChange] (the stores save themselves there).
 * updateState(expected, new) sets the value when it equals [expected], or always when that is null.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateCell<T> private constructor(
    private val flow: MutableStateFlow<T>,
    private val onChange: (T) -> Unit,
) : MutableStateFlow<T> by flow {
    constructor(initial: T, onChange: (T) -> Unit = {}) : this(MutableStateFlow(initial), onChange)

    override var value: T
        get() = flow.value
        set(v) { updateState(null, v) }

    fun updateState(expected: Any?, newValue: T): Boolean {
        synchronized(this) {
            val old = flow.value
            // A non-null expected must equal the current value; null skips the check entirely.
            if (expected != null && old != expected) return false
            flow.value = newValue
            // onChange runs inside the lock, after the flow already holds the new value; writing
            // an equal value still returns true but does not call it.
            if (old != newValue) onChange(newValue)
            return true
        }
    }

    fun assignValue(newValue: T) = updateState(null, newValue)

    /**
     * Comparing here, rather than passing expect on, lets a null expect still be checked;
     * re-entering the monitor in updateState works because JVM monitors are reentrant.
     */
    override fun compareAndSet(expect: T, update: T): Boolean = synchronized(this) {
        flow.value == expect && updateState(null, update)
    }

    override fun tryEmit(value: T): Boolean = updateState(null, value)

    override suspend fun emit(value: T) { updateState(null, value) }
}
