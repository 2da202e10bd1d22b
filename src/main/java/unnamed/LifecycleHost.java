package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Renamed LifecycleOwner of androidx lifecycle-common. */
public interface LifecycleHost extends LifecycleOwner {
}
