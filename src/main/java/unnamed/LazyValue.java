/*
 * Holds a value that a Producer computes on first access and publishes with compare-and-set on b,
 * using the Uninitialized sentinel to mean not yet set. Threads racing on first access may each
 * run the initializer, but only the first successful compare-and-set is kept, and every caller
 * then returns that value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements kotlin.Lazy, Serializable {

    // Updates the field "b" by name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    public volatile Producer initializer;
    public volatile Object b;

    public LazyValue(Producer initializer) {
        this.initializer = initializer;
        this.b = Uninitialized.VALUE;
    }

    @Override
    public final boolean isInitialized() {
        return b != Uninitialized.VALUE;
    }

    @Override
    public final Object getValue() {
        Object value1 = b;
        Uninitialized EMPTY = Uninitialized.VALUE;
        if (value1 != EMPTY) {
            return value1;
        }

        Producer initializer = this.initializer;
        if (initializer != null) {
            Object invoke = initializer.invoke();
            AtomicReferenceFieldUpdater VALUE_UPDATER = LazyValue.VALUE_UPDATER;
            // The loop retries only while b still holds the sentinel; once another thread has
            // published, its value is returned and this thread's result is discarded.
            while (!VALUE_UPDATER.compareAndSet((Object) this, (Object) EMPTY, invoke)) {
                if (VALUE_UPDATER.get(this) != EMPTY) {
                    return b;
                }
            }
            // Clears the initializer after a successful publish so it is no longer referenced.
            this.initializer = null;
            return invoke;
        }
        // Reached when the initializer was already cleared by a successful publish; if it was null
        // from the start, this returns the sentinel itself.
        return b;
    }

    @Override
    public final String toString() {
        return b != Uninitialized.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
