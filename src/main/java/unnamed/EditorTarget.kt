package unnamed

import app.melromex.model.SyncJob
import java.util.UUID

/** What the root's detail pane shows: a job's editor, the new-folder screen, or nothing yet. */
sealed interface EditorTarget

/** The editor of [job]; [isNew] when the job is not saved yet. */
data class EditJobTarget(@JvmField val job: SyncJob, @JvmField val isNew: Boolean) : EditorTarget {
    companion object {
        /** The editor on a new, empty job. */
        @JvmStatic
        fun newJob() = EditJobTarget(SyncJob(id = UUID.randomUUID().toString(), name = "", createdAt = System.currentTimeMillis()), true)
    }
}

/** The screen creating a folder below [path]. */
data class NewFolderTarget(@JvmField val path: String) : EditorTarget

/** Nothing chosen: the pane shows its placeholder. */
data object IdleTarget : EditorTarget
