/*
 * Keeps job and folder status in one StatusFile held by a StateCell. The cell starts from the file
 * on disk, or from an empty StatusFile when reading gives null, and writes values back through
 * StoreFiles. Every change goes through update's compare-and-set loop.
 */
package unnamed

import app.melromex.model.FolderStatus
import app.melromex.model.JobStatus
import app.melromex.model.StatusFile
import java.io.File

/** Job and folder status and the overdue reminders already sent, kept in status.json. */
class JobStatusStore(private val file: File) {
    @JvmField
    val statusFile: StateCell<StatusFile> = StateCell(StoreFiles.read(file, StatusFile.serializer()) ?: StatusFile()) {
        StoreFiles.write(file, StatusFile.serializer(), it)
    }

    fun update(transform: (StatusFile) -> StatusFile) {
        while (true) {
            val current = statusFile.value
            // On a lost race the loop reads the value again and reruns transform, so transform may
            // run more than once and should only compute.
            if (statusFile.compareAndSet(current, transform(current))) return
        }
    }

    /** Changes one job's entry, starting from JobStatus(id) when there is none. */
    fun updateJob(id: String, transform: (JobStatus) -> JobStatus) =
        update { MapUpdate(id, ItemTransform { transform(it as JobStatus) }, 0).invoke(it) as StatusFile }

    /** Changes one folder's entry, starting from FolderStatus(id) when there is none. */
    fun updateFolder(id: String, transform: (FolderStatus) -> FolderStatus) =
        update { MapUpdate(id, ItemTransform { transform(it as FolderStatus) }, 1).invoke(it) as StatusFile }

    operator fun get(id: String): JobStatus? = statusFile.value.jobs[id]

    /**
     * The fallback JobStatus(id) is returned but not stored.
     */
    fun statusOf(id: String): JobStatus = get(id) ?: JobStatus(id)
}
