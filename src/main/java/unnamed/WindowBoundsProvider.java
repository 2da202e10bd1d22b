/*
 * Declares getBounds for an Activity and exposes DefaultWindowBounds.INSTANCE as the DEFAULT
 * constant.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {
    DefaultWindowBounds DEFAULT = DefaultWindowBounds.INSTANCE;

    /**
     * @return the bounds for [activity]
     */
    Rect getBounds(Activity activity);
}
