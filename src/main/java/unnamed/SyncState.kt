/*
 * Immutable values describing the sync coordinator's state. SyncState holds the run in progress
 * and the queued job ids. ActiveRun describes that run and its pause flags, and FolderProgress
 * counts the current folder's steps and bytes. StateReader delegates every flow operation to one
 * MutableStateFlow of SyncState.
 */
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the sync coordinator is doing: the run in progress and the job ids waiting in the queue. */
data class SyncState(
    @JvmField val active: ActiveRun? = null,
    @JvmField val queued: List<String> = emptyList(),
) {
    /** The names the screens read. */
    @JvmField val activeRun: ActiveRun? = active
    /**
     * These aliases are declared in the class body, so equals, hashCode and toString ignore them;
     * copy recomputes them from active and queued, so they stay in step.
     */
    @JvmField val queuedJobIds: List<String> = queued
}

/** The run in progress: its job, the folder being synced and that folder's progress. */
data class ActiveRun(
    @JvmField val runId: String,
    @JvmField val jobId: String,
    @JvmField val jobName: String,
    @JvmField val startedAt: Long,
    @JvmField val folderCount: Int,
    @JvmField val folderId: String = "",
    @JvmField val folderName: String = "",
    @JvmField val folderIndex: Int = 0,
    @JvmField val progress: FolderProgress? = null,
    /** Held by the user (Pause). */
    @JvmField val paused: Boolean = false,
    /** Held because the app left the screen while background runs are off. */
    @JvmField val waiting: Boolean = false,
) {
    /**
     * Mirrors waiting under the name the screens read; it is outside equals, but copy recomputes
     * it.
     */
    @JvmField val pausedInBackground: Boolean = waiting
}

/** Progress of the folder being synced: a status line, a detail line, steps and bytes done. */
data class FolderProgress(
    @JvmField val stepsDone: Int = 0,
    @JvmField val status: String = "",
    @JvmField val detail: String = "",
    @JvmField val stepsTotal: Int = 0,
    @JvmField val bytesDone: Long = 0,
    @JvmField val bytesTotal: Long = 0,
)

/** The coordinator's state as the screens see it; [flow] is the same state for collectors. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateReader(private val state: MutableStateFlow<SyncState>) : MutableStateFlow<SyncState> by state {
    /**
     * The same MutableStateFlow, exposed read-only, so collectors see every value written through
     * this reader.
     */
    val flow: StateFlow<SyncState> get() = state
}
