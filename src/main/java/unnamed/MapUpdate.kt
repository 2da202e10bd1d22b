/*
 * Applies the inner transform to one keyed entry of a StatusFile and returns a copy with that
 * entry set.
 */
package unnamed

import app.melromex.model.FolderStatus
import app.melromex.model.JobStatus
import app.melromex.model.StatusFile

class MapUpdate(val key: String, val update: ItemTransform, val kind: Byte) : ItemTransform {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(current: Any): Any {
        // Kind 0 transforms the job entry for the key, any other kind the folder entry.
        return when (kind) {
            0.toByte() -> {
                val file = current as StatusFile
                // A missing key starts from a fresh status built from the key, so the update can
                // create entries; map plus replaces any existing one.
                val m = file.jobs + (key to update.invoke(file.jobs[key] ?: JobStatus(key)))
                file.copy(jobs = m as Map<String, JobStatus>)
            }
            else -> {
                val file = current as StatusFile
                val m = file.folders + (key to update.invoke(file.folders[key] ?: FolderStatus(key)))
                file.copy(folders = m as Map<String, FolderStatus>)
            }
        }
    }
}
