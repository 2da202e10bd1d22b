/*
 * Runs an operation on a location's connection. It looks up the open RemoteFileSystem in the
 * manager's shared connections map, opens one from the location's config when none is there, and
 * returns what transform makes of it. A newly opened connection is put in the map for later calls.
 */
package unnamed;

import app.melromex.model.LocationConfig;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Browsing a location, run by LocationManager.listFolder on the IO dispatcher: takes the
 * location's open connection (opening and caching it when there is none) and returns what
 * transform makes of it, e.g. one folder's listing.
 */
public final class ListFolderTask implements Function2<Object, Object, Object> {
    public final LocationManager manager;
    public final String locationId;
    public final Function1 transform;

    public ListFolderTask(LocationManager manager, String locationId, Function1 transform, Object continuation) {
        this.manager = manager;
        this.locationId = locationId;
        this.transform = transform;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ConcurrentHashMap<String, RemoteFileSystem> connections = (ConcurrentHashMap<String, RemoteFileSystem>) manager.connections;
        RemoteFileSystem fs = connections.get(locationId);
        if (fs == null) {
            LocationConfig config = manager.findLocation(locationId);
            // A missing config means the location no longer exists; the IOException reaches the
            // caller.
            if (config == null) {
                throw sneakyThrow(new IOException("The location was removed"));
            }
            fs = manager.openAndCache(config);
            // If another call stored a connection in the meantime, the newly opened one is closed
            // and the stored one is used, so each location keeps a single cached connection.
            RemoteFileSystem raced = connections.putIfAbsent(locationId, fs);
            if (raced != null) {
                fs.close();
                fs = raced;
            }
        }
        return transform.invoke(fs);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
