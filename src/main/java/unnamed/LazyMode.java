/*
 * Exposes PUBLICATION, under which racing threads may each run the initializer, but all of them
 * see the first value stored.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

/** The lazy modes the model enums name, as kotlin.LazyThreadSafetyMode. */
public final class LazyMode {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;

    private LazyMode() {
    }
}
