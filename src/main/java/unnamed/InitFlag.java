/*
 * Holds one shared AtomicBoolean flag, which starts out false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitFlag {
    public static final AtomicBoolean FLAG;

    static {
        FLAG = new AtomicBoolean(false);
    }
}
