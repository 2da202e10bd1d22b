/*
 * Fills the folder picker's state boxes. open starts a coroutine through AddLocationTask, and that
 * coroutine runs browse on the location's root. browse raises the loading flag and clears the old
 * error. It opens the file system through the registry, then reads and sorts the folders on the IO
 * dispatcher. It publishes the folder list and the selected folder, or an error text, into the
 * boxes the UI reads.
 */
package unnamed

import app.melromex.model.FolderRef
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** A picker state the UI shows: the listing, the error text or whether it is loading. */
typealias StateBox = MutableValue<Any?>

/** The folder the picker shows (and would use): location id and path, null before one is opened. */
typealias PathSelection = MutableValue<FolderRef?>

/** What the folder picker browses with: the settings (its locations) and the open file systems. */
class LocationsController(@JvmField val settingsStore: SettingsStore, @JvmField val registry: LocationRegistry)

/** Opens places in the folder picker: a folder of a location is listed into the picker's states. */
object LocationNavigator {
    /** Shows the root folder of location id. */
    @JvmStatic
    fun open(
        scope: TaskScope, controller: LocationsController, listing: StateBox, error: StateBox, loading: StateBox,
        selection: PathSelection, id: String,
    ): Job = Builders.launch(scope, null, null, AddLocationTask(null, controller, id, listing, error, loading, selection, null), 3)

    /**
     * Lists path (null: the location's root) of location id: its folders, sorted by name, become
     * the listing and the folder the selection. A failure leaves listing and selection as they
     * were and shows its message.
     */
    suspend fun browse(
        controller: LocationsController, id: String, path: String?, listing: StateBox, error: StateBox,
        loading: StateBox, selection: PathSelection,
    ) {
        // Set before any work so the picker shows progress for the whole call; the finally block
        // clears it on success, error and cancellation alike.
        loading.value = true
        error.value = null
        try {
            // Reuses a connection the registry already holds; otherwise the location is opened
            // now, and any failure lands in the generic catch below.
            val fs = controller.registry.open(id)
            val (folder, folders) = withContext(Dispatchers.IO) {
                // A null path means the location's root, and the selection then records that root
                // path.
                val at = path ?: fs.root
                // Only directories are kept, ordered by name ignoring case, so "b", "A", "c" list
                // as A, b, c.
                FolderRef(id, at, fs.getDisplayPath(at)) to
                    fs.list(at).filter { it.isDirectory }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            }
            // Written on the calling context after withContext returns, not from the IO thread.
            listing.value = folders
            selection.value = folder
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops instead of showing the cancellation as an
            // error text.
            throw e
        } catch (e: Exception) {
            // An exception without a message shows its class name, so a bare IOException shows
            // "IOException".
            error.value = e.message ?: e.javaClass.simpleName
        } finally {
            loading.value = false
        }
    }
}

/** The coroutine that shows path (null: the root) of location locationId in the picker; see LocationNavigator.browse. */
class AddLocationTask(
    @JvmField val path: String?,
    @JvmField val controller: LocationsController,
    @JvmField val locationId: String,
    @JvmField val listing: StateBox,
    @JvmField val error: StateBox,
    @JvmField val loading: StateBox,
    @JvmField val selection: PathSelection,
    continuation: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Captures every constructor value, so running the task needs nothing beyond the continuation.
     */
    private val body: suspend () -> Unit = { LocationNavigator.browse(controller, locationId, path, listing, error, loading, selection) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = (body as Function1<Any?, Any?>).invoke(continuation)
}
