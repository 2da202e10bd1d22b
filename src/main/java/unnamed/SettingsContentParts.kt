/*
 * Gathers small actions the settings and run-details screens run: copying or sharing the log text,
 * choosing a network location to edit or remove, closing a menu before running its action, message
 * helpers, and finding which jobs use a location. The log actions share logText, so copied and
 * shared text is identical: one line per entry joined by newlines, with no trailing newline.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.melromex.model.AppSettings
import app.melromex.model.LocationConfig
import app.melromex.model.RunRecord
import kotlin.Pair

/*
 * The app's small lambdas and holders that SyncSettingsContent's kinds call (run details' top
 * bar, network locations, the editor's "Leave out" texts).
 */

/** The run log's lines as one text. */
private fun logText(lines: List<*>) = lines.joinToString("\n")

/** "Copy log": the log lines to the clipboard. */
class CopyLogAction(@JvmField val app: AppContext, @JvmField val lines: List<*>) : Producer {
    override fun invoke(): Any {
        // Looks up the clipboard at click time and replaces its primary clip with a plain-text
        // copy of the log.
        val clipboard = app.app.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("MelroMex log", logText(lines)))
        return Unit
    }
}

/** "Save or share log" (kind 5): the run's log lines handed to the system's share sheet. */
class ShareLogAction(@JvmField val run: RunRecord?, @JvmField val app: AppContext, @JvmField val lines: List<*>, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any {
        // The subject names the run's job after a middle dot when run is set; with no run it is
        // the label alone.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, logText(lines))
            .putExtra(Intent.EXTRA_SUBJECT, "MelroMex log" + (run?.let { " · " + it.jobName } ?: ""))
        // The chooser has no title and lets the user pick the app that receives the text.
        app.app.startIntentSafely(Intent.createChooser(send, null))
        return Unit
    }
}

/** A network location row's edit (0: (location, isNew false) into the editing state) or remove (1: the location into the removing state). */
class ItemTransformLambda(@JvmField val location: LocationConfig, @JvmField val state: MutableValue<*>, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any {
        @Suppress("UNCHECKED_CAST")
        (state as MutableValue<Any?>).value = if (kind == 0.toByte()) Pair(location, false) else location
        return Unit
    }
}

/** A menu's action (kinds 5, 6): closes the menu (its state false), then runs the action. */
class CallbackAction(@JvmField val action: Producer, @JvmField val target: MutableValue<*>, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any {
        @Suppress("UNCHECKED_CAST")
        (target as MutableValue<Any?>).value = false
        action.invoke()
        return Unit
    }
}

/** Text-field contents of the editor's "Leave out" section (static content-lambda holders). */
object FieldTexts {
    @JvmField val PATTERNS_LABEL = ComposableBlock(-1050000001, false, ComposableScreenContent(24.toByte()))
    @JvmField val ADD_BUTTON_CONTENT = ComposableBlock(-1050000002, false, Combiner(13.toByte()))
    @JvmField val NUMBER_LABEL = ComposableBlock(-1050000003, false, ComposableScreenContent(18.toByte()))
    @JvmField val NUMBER_SUFFIX = ComposableBlock(-1050000004, false, ComposableScreenContent(19.toByte()))
}

/** Message texts. */
object Messages {
    /**
     * Each null part becomes the text "null": concat("a", null) gives "anull".
     */
    @JvmStatic fun concat(vararg parts: String?) = parts.joinToString("") { it ?: "null" }

    /** A required value was missing (checkNotNull's failure). */
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)
}

/** Names of the jobs that use location (as destination or as a source). */
fun jobsUsing(settings: AppSettings, location: LocationConfig): ArrayList<String> =
    settings.jobs.filter { job -> job.destination?.locationId == location.id || job.sources.any { it.source.locationId == location.id } }
        .mapTo(ArrayList()) { it.name }
