/*
 * Pairs a kotlinx.coroutines Mutex, created unlocked, with a volatile owner field that OWNER can
 * update atomically; release unlocks the mutex for the given owner token.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Renamed copy of kotlinx.coroutines' mutex as its compiled unlock-on-cancel lambda sees it: an
 * owner field and release(owner), handed on to the real Mutex.
 */
public final class RunMutex {
    public static final AtomicReferenceFieldUpdater<RunMutex, Object> OWNER = AtomicReferenceFieldUpdater.newUpdater(RunMutex.class, Object.class, "owner");
    public volatile Object owner;
    public final Mutex mutex = MutexKt.Mutex(false);

    public void release(Object owner) {
        // Mutex.unlock throws IllegalStateException if the mutex is not locked or is held by a
        // different owner.
        mutex.unlock(owner);
    }
}
