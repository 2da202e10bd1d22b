/*
 * Keeps one open file system per location id in the manager's shared map and serializes creating
 * them. open checks the map first, and only on a miss takes the mutex, checks again and opens on
 * the IO dispatcher. Concurrent callers for one id therefore end up with a single connection.
 */
package unnamed

import app.melromex.model.FolderRef
import app.melromex.model.LocationConfig
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The open locations: [open] builds a location's file system through the LocationManager once and
 * keeps it in the manager's connections until it is disconnected. [foreground] tells whether the
 * app is on screen (connections are closed when it leaves and nothing runs).
 */
class LocationRegistry(private val manager: LocationManager) {
    @JvmField
    val foreground = StateCell(false)
    /**
     * One lock for all ids: opening one location also waits for an open of another.
     */
    private val opening = Mutex()

    @Suppress("UNCHECKED_CAST")
    private val connections get() = manager.connections as ConcurrentHashMap<String, RemoteFileSystem>

    suspend fun open(id: String): RemoteFileSystem = connections[id] ?: opening.withLock {
        // Checked again under the lock because another caller may have stored the connection while
        // this one waited.
        connections[id] ?: withContext(Dispatchers.IO) {
            // A location deleted from the settings fails here with an IOException, which browse
            // shows as its message.
            val config = location(id) ?: throw IOException("The location was removed")
            manager.openAndCache(config).also { connections[id] = it }
        }
    }

    fun location(id: String): LocationConfig? = manager.findLocation(id)

    fun describe(ref: FolderRef?): String = manager.describeFolder(ref)

    fun disconnect(id: String) = manager.closeConnection(id)

    /**
     * The ids are copied first, so the loop covers the connections present at the call even if
     * closing changes the map.
     */
    fun closeAll() = connections.keys.toList().forEach { manager.closeConnection(it) }

    fun closeNetworkConnections() = manager.closeNetworkConnections()

    fun isNetworkLocation(ref: FolderRef?): Boolean = manager.isNetworkFolder(ref)
}
