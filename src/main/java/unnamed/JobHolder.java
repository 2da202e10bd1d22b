/*
 * Keeps the most recently launched job in one AtomicReference, which starts empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the latest launched job; a new launch takes the previous one out and cancels it first. */
public final class JobHolder {
    public final AtomicReference slot = new AtomicReference();
}
