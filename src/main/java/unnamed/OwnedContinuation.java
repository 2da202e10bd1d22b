package unnamed;

import kotlin.coroutines.Continuation;

/** Renamed Continuation of the Kotlin standard library (a lock waiter's continuation). */
public interface OwnedContinuation extends Continuation<Object> {
}
