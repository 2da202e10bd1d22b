package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** One background thread for short scheduling work off the caller's thread. */
public final class BackgroundExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }
}
