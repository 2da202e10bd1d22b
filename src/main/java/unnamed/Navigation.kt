/*
 * Holds the observable navigation state the root screen reads. Screens change it through open,
 * openEditor and openHistory, which set the destination together with what it should show.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.melromex.model.SyncJob

/**
 * The root screen's navigation state (the destination shown and the detail pane's target), kept by
 * the app graph so screens can open the editor; BackHandler lets a screen take the Back key.
 */
class Navigation {
    /**
     * Starts on Syncs with no editor target, so the sync list is the first screen shown.
     */
    @JvmField val destination = MutableValue<ChoiceOption>(ChoiceOption.SYNCS)
    @JvmField val editor = MutableValue<EditorTarget>(IdleTarget)
    /** The job whose runs the History shows (null: all jobs). */
    @JvmField val historyJob = MutableValue<String?>(null)

    /** Opens [target] in the detail pane, on the Syncs destination. */
    fun open(target: EditorTarget) {
        // Switching to Syncs as well matters, because the detail pane shows only while Syncs is
        // the destination.
        destination.value = ChoiceOption.SYNCS
        editor.value = target
    }

    /** Opens the editor on [job] ([isNew]: not saved yet). */
    fun openEditor(job: SyncJob, isNew: Boolean) = open(EditJobTarget(job, isNew))

    /** Shows the History with the runs of the job [jobId] (null: all jobs). */
    fun openHistory(jobId: String?) {
        // The filter is set before the switch, so History reads the requested job as soon as it
        // appears.
        historyJob.value = jobId
        destination.value = ChoiceOption.HISTORY
    }

    /** While the calling content is composed and [enabled], Back runs [onBack]. */
    @Composable
    fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = Effects.backHandler(enabled, onBack, currentComposer)
}
