package unnamed;

import app.melromex.model.LocationConfig;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

/**
 * "Test connection" for a saved location, run by LocationManager.probeLocation on the IO
 * dispatcher: opens a new connection, lists the root, closes it, and returns the item count.
 */
public final class ProbeLocationTask implements Function2<Object, Object, Object> {
    public final LocationManager manager;
    public final String id;

    public ProbeLocationTask(LocationManager manager, String id, Object continuation) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LocationConfig config = manager.findLocation(id);
        if (config == null) {
            throw sneakyThrow(new IOException("The location was removed"));
        }
        try (RemoteFileSystem connection = manager.openAndCache(config)) {
            return connection.list(connection.getRoot()).size();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
