/*
 * Appends a callback element to a modifier chain and keeps one shared atomic counter for ids,
 * starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ComposeIds {

    public static final UiModifier withCallback(UiModifier modifier, boolean enabled, Transform callback) {
        return modifier.then(new CallbackElement(callback, enabled));
    }

    public static final AtomicInteger nextId = new AtomicInteger(0);

}
