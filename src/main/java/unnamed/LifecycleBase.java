package unnamed;

import androidx.lifecycle.Lifecycle;

/** Renamed Lifecycle of androidx lifecycle-common. */
public abstract class LifecycleBase extends Lifecycle {
}
