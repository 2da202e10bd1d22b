// What folderSyncCoroutine (a per-job loop that nothing starts) calls, joined to the engine
// (FolderSyncTask, the sync-state keys and files of SyncCoordinator).
package unnamed

import app.melromex.model.FolderRef
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

/** Told the target name of each source folder as folderSyncCoroutine starts it. */
typealias ProgressListener = (String) -> Unit

/** How one enabled source of a job ended: its folder result, or the error that stopped it. */
data class SourceResult(val source: SourceFolder, val result: FolderResult?, val error: String?)

/** open(id) for a job's source or destination ([which]); a failure names the side and the location. */
suspend fun LocationRegistry.open(id: String, which: String): RemoteFileSystem = try {
    /**
     * The one-argument open does the work. This overload only rewords its failures.
     */
    open(id)
} catch (e: CancellationException) {
    // Cancellation is passed on unchanged, so a stopped coroutine is not reported as a failure to
    // open.
    throw e
} catch (e: Exception) {
    // Example: with which "source" and the location no longer in the registry, the message begins
    // "Could not open the source (removed location): ".
    throw IOException("Could not open the $which (${location(id)?.displayName ?: "removed location"}): ${e.message}")
}

/** The registry under the name that describes folders. */
val LocationRegistry.labels: LocationRegistry get() = this

/** The key of one source folder's sync state (SyncCoordinator.syncFolderKey of the app graph). */
fun LocationRegistry.planKey(job: SyncJob, folder: SourceFolder, destination: FolderRef): String =
    AppContext.instance!!.coordinator.syncFolderKey(job, folder, destination)

/** The app graph's per-folder sync states (the snapshot files under the app's "state" folder). */
val LocationRegistry.hashPlans: FolderStates get() = FolderStates(TaskFactory(File(AppContext.instance!!.app.appDir, "state")))

/** Per-folder sync states by key. */
class FolderStates(private val factory: TaskFactory) {
    // Each call makes a new handle. A handle holds no data of its own and reads and writes through
    // the factory by key.
    fun forKey(key: String) = FolderStateHandle(factory, key)
}

/** One folder's saved state and the way to save the next one. */
class FolderStateHandle(private val factory: TaskFactory, private val key: String) {
    /**
     * Read through the factory on every access, not kept.
     */
    val state get() = factory.stateFor(key)
    fun save(state: FolderState) = factory.saveState(key, state)
}

/** Per-file progress of a folder copy; kind 3 leaves it unreported (the loop reports per source). */
class CopyHook(private val kind: Int) {
    fun onProgress(progress: FolderProgress) {}
}

/** A run log kept in memory: the last [capacity] lines, shared by the sources of one job. */
class CopyListener(private val capacity: Int) : LogSink {
    override var prefix = ""
    val lines = ArrayDeque<String>()

    /**
     * The sources of one job share this instance. Locking keeps the size check and the add
     * together, so the deque never passes capacity.
     */
    @Synchronized
    override fun write(level: String, message: String) {
        // Example: with capacity 3 and lines a, b, c, writing d drops a and leaves b, c, d.
        if (lines.size == capacity) lines.removeFirst()
        // Each line is the level, a space, then the prefix and message. Example: prefix "Photos: "
        // gives "INFO Photos: Copied …".
        lines.addLast("$level $prefix$message")
    }

    /**
     * Change lines are kept at INFO level.
     */
    override fun change(message: String) = write("INFO", message)
    override fun close() {}
}

/** Copy settings: STANDARD keeps the deletion guard on. */
enum class CopyDefaults(val ignoreGuard: Boolean) { STANDARD(false) }

/** Copies one source folder through [FolderSyncTask] with the given state, log and settings. */
class FolderCopier(
    private val source: RemoteFileSystem, private val sourcePath: String, private val destination: RemoteFileSystem,
    private val destinationPath: String, private val targetName: String, private val mode: app.melromex.model.SyncMode,
    private val filters: app.melromex.model.Filters, private val options: app.melromex.model.SyncOptions,
    private val state: FolderStateHandle, private val hook: CopyHook, private val log: LogSink, private val defaults: CopyDefaults,
) {
    /**
     * Each run builds a new FolderSyncTask, reading the saved state once at the start and saving
     * through state::save. The cancel callback always answers false, so only coroutine
     * cancellation stops the copy.
     */
    suspend fun run(): FolderResult = FolderSyncTask(
        source, sourcePath, destination, destinationPath, targetName, mode, filters, options, state.state, state::save,
        log, { false }, hook::onProgress, defaults.ignoreGuard,
    ).run()
}

