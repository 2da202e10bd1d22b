/*
 * Supplies the job editor's building blocks, which all work on one shared MutableValue holding the
 * SyncJob being edited. Content classes read job.value when drawn and write a changed copy back
 * through setters, switch producers or copy calls, so every edit replaces the whole job. Dropdowns
 * share the choice helper, which keeps its own remembered open flag. The save buttons hand the
 * job, text and message states to saveJob. Thin wrappers adapt Producer and Transform callbacks to
 * the Kotlin lambdas of the editor screen, the folder row and the dialogs.
 */
@file:JvmName("JobEditorUtils")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.melromex.model.FolderRef
import app.melromex.model.ScheduleKind
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.SyncMode
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch

/*
 * The job editor's parts the compiled body (SyncJobEditor and its sections) and JobEditorUtils.kt
 * call: section contents on the job state, the save action, the dialogs and small helpers.
 */

/** Which folder the editor's folder picker chooses: the destination or a folder to add. */
enum class FolderPickerTarget { DESTINATION, SOURCE }

/** A value a form state keeps as given (SyncJobSetter kinds 0, 2 and 27). */
typealias InputValue = Any

/** An option a form state keeps as given (SyncJobSetter kind 1). */
typealias OptionValue = Any

/** Length limits of the editor's text fields. */
object TextOps {
    /** The first [n] characters of [s]. */
    @JvmStatic fun limit(n: Int, s: String) = s.take(n)
}

/** A remote path in one form for comparing: "/" separators, no empty, "." or ".." parts, no trailing "/". */
fun normalizeRemotePath(path: String): String {
    // Example: a\b/./../c/ splits on both separators into a, b, ., .., c and an empty part, which
    // leaves [a, c] and gives "/a/c".
    val parts = ArrayList<String>()
    // A ".." with nothing left to drop is ignored, because removeLastOrNull does nothing on an
    // empty list, so "/../x" becomes "/x".
    for (part in path.split('/', '\\')) when (part) {
        "", "." -> {}
        ".." -> parts.removeLastOrNull()
        else -> parts.add(part)
    }
    // With no parts left, as for "" or "/./", the prefix alone gives "/". The result always starts
    // with "/".
    return parts.joinToString("/", prefix = "/")
}

/**
 * Wraps a fixed text as a content lambda that ignores its composer-flags argument; the size
 * defaults to 14.
 */
private fun label(text: String, size: Float = 14f) = { c: Any?, _: Any? -> ComposeUi.text(c, text, null, 0L, size, 0, 1, null) }

/**
 * The state must actually be a MutableValue; any other MutableState fails here with
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.box() = this as MutableValue<Any?>

/** The editor's static contents (static content lambdas): name field label and placeholder, button labels. */
object EditorTexts {
    // Each block is built once, when EditorTexts is first used, and is then shared by every editor
    // under its own fixed key.
    @JvmField val labelContent = ComposableBlock(-1060000001, false, ComposableScreenContent(22.toByte()))
    @JvmField val placeholderContent = ComposableBlock(-1060000002, false, ComposableScreenContent(23.toByte()))
    @JvmField val primaryButtonContent = ComposableBlock(-1060000003, false, Combiner(14.toByte()))
    @JvmField val secondaryButtonContent = ComposableBlock(-1060000004, false, Combiner(15.toByte()))
    @JvmField val addFolderContent = ComposableBlock(-1060000005, false, Combiner(18.toByte()))
}

/**
 * A button showing [current] that opens a menu of [options] shown by [text]; a choice goes to
 * [onChoose] (a SyncJobSetter of an Int field).
 */
private fun choice(c: ComposerImpl, current: Int, options: List<Int>, text: (Int) -> String, onChoose: Transform) {
    // The replace group ties the remembered open flag to this helper call, so each choice keeps
    // its own menu state across recompositions.
    c.startReplaceGroup(-7001)
    var slot = c.rememberedValue()
    if (slot === SlotMarker.EMPTY) {
        slot = MutableValue(false)
        c.updateRememberedValue(slot)
    }
    @Suppress("UNCHECKED_CAST") val open = slot as MutableValue<Boolean>
    ComposeUi.button(c, { open.value = true }, null, true, label(text(current) + " ▾"), ComposeUi.OUTLINED)
    // Each option becomes an item that is marked when it equals current. Picking one closes the
    // menu, then hands the option to onChoose.
    ComposeUi.menu(c, open.value, { open.value = false }, { cc: Any?, _: Any? ->
        for (option in options) ComposeUi.item(cc, true, option == current, { open.value = false; onChoose.invoke(option) }, null, true, label(text(option)))
    })
    c.endGroup()
}

/** Editor sections on the job state: 4 "How to sync" (a card per mode), 5 "Safety" (deletion guard, kept versions). */
class JobOptionContent(@JvmField val job: MutableValue<Any?>, @JvmField val kind: Byte) : TriCombiner {
    /**
     * job.value is read once per draw, so every row shows the job as it was at this composition;
     * the setters' changes appear on the next draw.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        val current = job.value as SyncJob
        // Kind 4 draws one card per SyncMode, selected where the mode equals the job's mode. Any
        // other kind draws the Safety rows.
        if (kind.toInt() == 4) {
            c.startReplaceGroup(-7002)
            for (mode in SyncMode.values()) {
                StatusCard("${mode.label} · ${mode.short}", mode.description, current.mode == mode, SwitchProducer(mode, job, 11), c, 0)
            }
            c.endGroup()
            return Unit
        }
        val options = current.options
        // The guard options are percentages, shown as "10%" and so on; 0 is shown as "Never stop".
        Rows.labeledRow("Stop the sync when more would be deleted than", "Nothing is changed then until you choose “Sync anyway”.", { cc: Any?, _: Any? ->
            choice(cc as ComposerImpl, options.deletionGuardPercent, listOf(0, 10, 25, 50, 75), { if (it == 0) "Never stop" else "$it%" }, SyncJobSetter(job, 15))
        }, c, 0, 0)
        Sections.drawHeader("Keep old versions", "Replaced and deleted files are moved to .MelroMex/Versions in the same folder instead of being deleted.",
            options.keepVersions, true, SyncJobSetter(job, 10), c, 0, 0)
        // The kept-days row sits in its own replace group, so showing or hiding it as keepVersions
        // changes touches only that group's slots.
        c.startReplaceGroup(-7003)
        if (options.keepVersions) {
            Rows.labeledRow("Keep them for", null, { cc: Any?, _: Any? ->
                choice(cc as ComposerImpl, options.versionDays, listOf(7, 30, 90, 365, 0), { if (it == 0) "Forever" else Formatters.plural(it, "day") }, SyncJobSetter(job, 13))
            }, c, 0, 2)
        }
        c.endGroup()
        return Unit
    }
}

/**
 * Example: 168 gives "1 week"; 48 passes h % 24 == 0 and gives Formatters.plural(2, "day"); 5
 * gives Formatters.plural(5, "hour"). The week case must come first, because 168 is also a whole
 * number of days.
 */
private fun hours(h: Int) = when {
    h == 168 -> "1 week"
    h % 24 == 0 -> Formatters.plural(h / 24, "day")
    else -> Formatters.plural(h, "hour")
}

/** "When to sync" parts on the job state: 6 the schedule kinds as segments, 7 the day chips, 8 the destination button's label. */
class ConflictDiffContent(@JvmField val job: MutableValue<Any?>, @JvmField val kind: Byte) : TriCombiner {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        val current = job.value as SyncJob
        when (kind.toInt()) {
            // Draws one equal-width segment per ScheduleKind (each has weight 1), marked when it
            // is the job's schedule kind.
            6 -> for (k in ScheduleKind.values()) {
                ComposeUi.item(c, false, current.schedule.kind == k, SwitchProducer(k, job, 14), Modifier.EMPTY.weight(1f), true, label(k.label))
            }
            // Days run from 1 to 7 as in DayOfWeek.of, Monday first, and are labelled with English
            // short names.
            7 -> for (day in 1..7) {
                // The toggle reads job.value when tapped rather than the current job captured for
                // this draw, so two taps before the next draw both count. A day already in the set
                // is removed; any other day is added.
                val toggle = {
                    val now = job.value as SyncJob
                    val days = now.schedule.days
                    job.value = now.copy(schedule = now.schedule.copy(days = if (day in days) days - day else days + day))
                }
                ComposeUi.item(c, false, day in current.schedule.days, toggle, null, true, label(DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, Locale.ENGLISH)))
            }
            else -> ComposeUi.text(c, if (current.destination == null) "Choose" else "Change", null, 0L, 14f, 500, 1, null)
        }
        return Unit
    }
}

/** Schedule choices on the job state: 3 the interval in hours, 4 the time of day in 15-minute steps. */
class BarChart(@JvmField val job: MutableValue<Any?>, @JvmField val kind: Byte) : TriCombiner {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        // Only the schedule is read. Kind 3 picks the interval from scheduleHours, shown through
        // hours(); any other kind picks the time of day from minuteOfDayOptions, shown through
        // DateFormats.
        val schedule = (job.value as SyncJob).schedule
        if (kind.toInt() == 3) {
            choice(composer as ComposerImpl, schedule.everyHours, scheduleHours, ::hours, SyncJobSetter(job, 12))
        } else {
            choice(composer as ComposerImpl, schedule.timeOfDay, minuteOfDayOptions, { DateFormats.format(it) }, SyncJobSetter(job, 14))
        }
        return Unit
    }
}

/** Folder list action on the job state: kind 1 moves the folder at [index] one place up. */
class ListAction(@JvmField val kind: Byte, @JvmField val index: Int, @JvmField val folder: SourceFolder, @JvmField val job: MutableValue<Any?>) : Producer {
    override fun invoke(): Any {
        val current = job.value as SyncJob
        // Takes the folder out at index and puts it back one place earlier. Example: [A, B, C]
        // with index 2 becomes [A, B], then [A, C, B]. index must be at least 1 and below the
        // list's size, or the list throws IndexOutOfBoundsException.
        job.value = current.copy(sources = current.sources.toMutableList().apply { add(index - 1, removeAt(index)) })
        return Unit
    }
}

/** The editor's buttons: 0 "Save", 1 "Save and sync now" (see [saveJob]). */
class JobSaveAction(
    @JvmField val ctx: AppContext, @JvmField val isNew: Boolean, @JvmField val onDone: Producer, @JvmField val job: MutableValue<Any?>,
    @JvmField val excludes: MutableValue<Any?>, @JvmField val size: MutableValue<Any?>, @JvmField val message: MutableValue<Any?>, @JvmField val kind: Byte,
) : Producer {
    /**
     * Kind 1 passes true as saveJob's last argument, the "Save and sync now" case; any other kind
     * passes false. The MutableValue states are handed over as the MutableState types that saveJob
     * takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        saveJob(ctx, isNew, { onDone.invoke() }, job as MutableState<SyncJob>, excludes as MutableState<String>, size as MutableState<String>,
            message as MutableState<String?>, kind.toInt() == 1)
        return Unit
    }
}

/** The job editor ([JobEditorScreen]) in the compiled form the detail pane calls. */
fun jobEditor(ctx: AppContext, job: SyncJob, isNew: Boolean, onClose: Producer, composer: Composer, changed: Int) =
    JobEditorScreen(ctx, job, isNew) { onClose.invoke() }

/** The job editor under the name its restart block (SyncJobRowLambda) calls. */
fun JobEditorForm(ctx: AppContext, job: SyncJob, isNew: Boolean, onClose: Producer, composer: Composer, changed: Int) =
    jobEditor(ctx, job, isNew, onClose, composer, changed)

/** [FolderRow] in the compiled form the folder list calls. */
fun FolderRow(ctx: AppContext, folder: SourceFolder, onToggle: Transform, onRename: Producer, onRemove: Producer, onMoveUp: Producer?, composer: Composer, changed: Int) =
    FolderRow(ctx, folder, { onToggle.invoke(it) }, { onRename.invoke() }, { onRemove.invoke() }, onMoveUp?.let { up -> { up.invoke() } })

/** The editor's body ([SyncJobEditor]) on the editor's states, inside the scaffold's [padding]. */
fun EditorBody(
    ctx: AppContext, isNew: Boolean, onClose: () -> Unit, job: MutableState<SyncJob>, picker: MutableState<FolderPickerTarget?>,
    renaming: MutableState<SourceFolder?>, excludes: MutableState<String>, size: MutableState<String>, advanced: MutableState<Boolean>,
    message: MutableState<String?>, padding: androidx.compose.foundation.layout.PaddingValues,
) {
    // Adapts onClose to the Producer that SyncJobEditor takes; the Producer returns Unit after
    // calling it.
    val close = object : Producer { override fun invoke(): Any { onClose(); return Unit } }
    // The states are passed as MutableValue, which the body reads and writes directly. The padding
    // is rebuilt from its four raw values in start, top, end, bottom order, and the body is
    // invoked with changed flags 0.
    SyncJobEditor(job.box(), ctx, picker.box(), renaming.box(), ctx.platform, excludes.box(), size.box(), advanced.box(), message.box(), isNew, close)
        .invoke(PaddingValues(padding.start.value, padding.top.value, padding.end.value, padding.bottom.value), currentComposer, 0)
}

private fun dialogBody(block: @Composable () -> Unit) = { _: Any?, _: Any? -> block() }

/** A dialog asking for a text: [label]led field holding [initial], [text] under it; OK passes the text on, then closes. */
@Composable
fun TextInputDialog(title: String, initial: String, onDismiss: () -> Unit, label: String, text: String, onConfirm: (String) -> Unit) {
    // remember keeps the typed text across recompositions; a later change to initial does not
    // reset it while the dialog stays shown.
    val value = remember { mutableStateOf(initial) }
    ComposeUi.dialog(currentComposer, onDismiss, dialogBody {
        Text(title, style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(value.value, { value.value = it }, label = { Text(label) }, singleLine = true)
        SupportingText(text)
        Row {
            TextButton(onDismiss) { Text("Cancel") }
            TextButton({ onConfirm(value.value); onDismiss() }) { Text("OK") }
        }
    })
}

/** A dialog asking to confirm: [confirm] runs [onConfirm] (after closing); Cancel closes. */
@Composable
fun ConfirmDialog(title: String, text: String, confirm: String, onDismiss: () -> Unit, destructive: Boolean, onConfirm: () -> Unit) {
    ComposeUi.dialog(currentComposer, onDismiss, dialogBody {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(text)
        Row {
            TextButton(onDismiss) { Text("Cancel") }
            // The confirm label takes the theme's error color when destructive, and the
            // unspecified default color otherwise.
            TextButton({ onDismiss(); onConfirm() }) { Text(confirm, color = if (destructive) MaterialTheme.colorScheme.error else androidx.compose.ui.graphics.Color.Unspecified) }
        }
    })
}

/**
 * The folder picker as the editor opens it (FolderPicker): the storage grid, then a place's
 * folders to browse; "Use this folder" passes the folder shown.
 */
@Composable
fun FolderPickerDialog(ctx: AppContext, title: String, text: String, onDismiss: () -> Unit, onPick: (FolderRef) -> Unit) =
    FolderPicker(ctx, title, text, onDismiss, onPick)
