package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** Renamed LifecycleObserver of androidx lifecycle-common. */
public interface EventObserver extends LifecycleObserver {
}
