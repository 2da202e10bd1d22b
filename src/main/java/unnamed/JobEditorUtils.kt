/*
 * Builds the editor screen for one sync job and the save path behind it. JobEditorScreen keeps a
 * working copy of the job, plus the raw excludes text and size text, in remembered state. buildJob
 * merges these into a SyncJob, and the result is compared with the initial job to decide whether
 * leaving needs a discard confirmation. Saving runs buildJob, then validateJob, then an
 * insert-or-replace into ctx.jobs, a log line, an optional queued run, a message and onClose.
 * canonicalPathOf and isNestedPath let validation reject a source and a destination on the same
 * location that contain each other.
 */
@file:JvmName("JobEditorUtils")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.melromex.model.FolderRef
import app.melromex.model.LocationConfig
import app.melromex.model.LocationKind
import app.melromex.model.ScheduleKind
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.SyncMode
import app.melromex.model.Trigger
import java.io.File
import java.util.Locale
import kotlin.Pair

/**
 * Interval choices in hours; the largest, 168, is seven days of 24 hours.
 */
val scheduleHours = listOf(1, 2, 3, 4, 6, 8, 12, 24, 48, 72, 168)
/**
 * Values are minutes since midnight: 96 slots of 15 give 0 up to 95 × 15 = 1425.
 */
val minuteOfDayOptions = (0 until 96).map { it * 15 } // 00:00 … 23:45 с шагом 15 минут

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobEditorScreen(
    ctx: AppContext,
    initial: SyncJob,
    isNew: Boolean,
    onClose: () -> Unit,
) {
    // Every edit replaces this value through copy, so the screen recomposes with the new job.
    val job = remember { mutableStateOf(initial) }
    // Excludes stay as free multi-line text while editing and are parsed only in buildJob.
    val excludesText = remember { mutableStateOf(initial.filters.excludes.joinToString("\n")) }
    // A limit of 0 shows as an empty field, and buildJob turns an empty or unparsable field back
    // into 0, so opening and leaving untouched keeps the job unchanged.
    val sizeText = remember {
        mutableStateOf(
            if (initial.filters.maxFileSizeMb > 0) initial.filters.maxFileSizeMb.toString() else "",
        )
    }
    // Which folder picker is open; null means none, so at most one picker shows at a time.
    val pickerTarget = remember { mutableStateOf<FolderPickerTarget?>(null) }
    val renamingFolder = remember { mutableStateOf<SourceFolder?>(null) }
    val rulesExpanded = remember { mutableStateOf(false) }
    val validationError = remember { mutableStateOf<String?>(null) }
    val discardConfirm = remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the current state. Because buildJob trims the name,
    // typing only a trailing space leaves dirty false.
    val dirty = buildJob(job, excludesText, sizeText) != initial

    // System back and the toolbar arrow follow the same rule: confirm if dirty, close otherwise.
    ctx.navigation.BackHandler { if (dirty) discardConfirm.value = true else onClose() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (isNew) "New job" else "Edit job") },
                navigationIcon = {
                    IconButton(onClick = { if (dirty) discardConfirm.value = true else onClose() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            saveJob(ctx, isNew, onClose, job, excludesText, sizeText, validationError, false)
                        },
                    ) { Text("Save") }
                },
            )
        },
    ) { padding ->
        EditorBody(ctx, isNew, onClose, job, pickerTarget, renamingFolder, excludesText, sizeText, rulesExpanded, validationError, padding)
    }

    // Both pick callbacks clear the target before changing the job, and the dismiss lambda clears
    // it too.
    when (pickerTarget.value) {
        null -> {}
        FolderPickerTarget.DESTINATION -> FolderPickerDialog(
            ctx,
            "Choose the destination",
            "Choose the folder that will hold the copies, for example a “Backup” folder on an external drive or NAS. You can create a new folder here.",
            { pickerTarget.value = null },
        ) { ref: FolderRef ->
            pickerTarget.value = null
            job.value = job.value.copy(destination = ref)
        }
        FolderPickerTarget.SOURCE -> FolderPickerDialog(
            ctx,
            "Add a folder to sync",
            "Choose a folder you want to keep safe, for example Documents or Pictures.",
            { pickerTarget.value = null },
        ) { ref: FolderRef ->
            pickerTarget.value = null
            // Clears an earlier error such as the missing-folder message, now that a folder is
            // added.
            validationError.value = null
            // Each added source gets a random UUID as id and the last path segment as target name;
            // for example, path "/home/docs/Pictures" gives "Pictures".
            job.value = job.value.copy(
                sources = job.value.sources + SourceFolder(id = java.util.UUID.randomUUID().toString(), source = ref, targetName = File(ref.path).name),
            )
        }
    }

    // The dialog starts from the folder's current target name, and the entered name is trimmed
    // before storing.
    renamingFolder.value?.let { folder ->
        TextInputDialog(
            "Name in the destination",
            folder.targetName,
            { renamingFolder.value = null },
            "Folder name",
            "The name of this folder inside the destination. Changing it later makes the next sync start in a new folder.",
        ) { name ->
            job.value = job.value.copy(
                sources = job.value.sources.map { if (it == folder) it.copy(targetName = name.trim()) else it },
            )
        }
    }

    // Confirming closes the editor without saving anything.
    if (discardConfirm.value) {
        ConfirmDialog(
            "Discard changes?",
            "Your changes to this job are not saved.",
            "Discard",
            { discardConfirm.value = false },
            true,
        ) { onClose() }
    }
}

/**
 * Pure merge of the three editing states; it writes nothing back. For excludes, lines are trimmed,
 * blanks are dropped and duplicates are removed keeping first order, so "*.tmp\n\n *.tmp\nbuild"
 * becomes ["*.tmp", "build"]. For size, " 50 " gives 50, while "-3" or "abc" gives 0.
 */
fun buildJob(
    job: MutableState<SyncJob>,
    excludesText: MutableState<String>,
    sizeText: MutableState<String>,
): SyncJob {
    val excludes = excludesText.value.lines()
        .map { it.trim() }.filter { it.isNotEmpty() }.toCollection(LinkedHashSet()).toList()
    return job.value.copy(
        name = job.value.name.trim(),
        filters = job.value.filters.copy(
            excludes = excludes,
            maxFileSizeMb = sizeText.value.trim().toLongOrNull()?.takeIf { it >= 0 } ?: 0L,
        ),
    )
}

fun saveJob(
    ctx: AppContext,
    isNew: Boolean,
    onClose: () -> Unit,
    job: MutableState<SyncJob>,
    excludesText: MutableState<String>,
    sizeText: MutableState<String>,
    validationError: MutableState<String?>,
    runAfterSave: Boolean,
) {
    // Validation runs on the built job, so trimmed names and parsed filters are what get checked
    // and stored.
    val built = buildJob(job, excludesText, sizeText)
    validationError.value = validateJob(ctx, built)
    // On error nothing is stored, no message is shown and the screen stays open.
    if (validationError.value != null) return

    // Insert-or-replace by id: a job with the same id is replaced in its place, otherwise the job
    // is appended. isNew plays no part in this choice.
    ctx.jobs.update { jobs ->
        if (jobs.any { it.id == built.id }) jobs.map { if (it.id == built.id) built else it } else jobs + built
    }
    ctx.runLog.log("INFO", "Job “${built.name}” ${if (isNew) "created" else "changed"}")
    if (runAfterSave) {
        // Queues only this job's id, with the manual trigger.
        ctx.coordinator.queueRuns(listOf(built.id), Trigger.MANUAL, false)
    }
    val message = if (runAfterSave) "Saved. Sync of “${built.name}” started." else "Saved"
    ctx.messages.show(message)
    // Closing comes last, after the store update, the log and the message.
    onClose()
}

@Composable
fun SyncModeOption(mode: ScheduleKind, selected: Boolean, onClick: () -> Unit) {
    // The selected card gets a 2 dp primary border and a primary-container fill at 40% alpha;
    // others get a 1 dp outline on the surface colour.
    val border = if (selected) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }
    val container = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = container),
        border = border,
    ) {
        OptionRow(
            title = when (mode) {
                ScheduleKind.MANUAL -> "Manual"
                else -> "Automatic"
            },
            subtitle = when (mode) {
                ScheduleKind.MANUAL -> "Runs only from the Start button — from the home screen, tray or CLI"
                else -> "Runs in background by an interval or the days and times you pick"
            },
            selected = selected,
            onClick = onClick,
        )
    }
}

@Composable
fun OptionRow(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    // Tapping the row or the radio button calls the same onClick.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        RadioButton(selected = selected, onClick = onClick)
        Column(modifier = Modifier.weight(1f).padding(top = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            SupportingText(subtitle)
        }
    }
}

@Composable
fun FolderRow(
    ctx: AppContext,
    folder: SourceFolder,
    onToggle: (Boolean) -> Unit,
    onRename: () -> Unit,
    onRemove: () -> Unit,
    onMoveUp: (() -> Unit)?,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Switch(checked = folder.enabled, onCheckedChange = onToggle)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                folder.targetName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            SupportingText(ctx.locations.describeFolder(folder.source), maxLines = 2)
        }
        // Passing null hides the up arrow for this row.
        if (onMoveUp != null) {
            IconButton(onClick = onMoveUp) { Icon(Icons.Default.KeyboardArrowUp, contentDescription = null) }
        }
        IconButton(onClick = onRename) { Icon(Icons.Default.Edit, contentDescription = null) }
        IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, contentDescription = null) }
    }
}

// На Windows пути сравниваются без учёта регистра
fun canonicalPathOf(file: File): String {
    // canonicalPath resolves ".." and links but can throw; on failure the absolute path is used
    // instead.
    var path = runCatching { file.canonicalPath }.getOrDefault(file.absolutePath)
    // Locale.ROOT keeps the lowercasing independent of the user's language settings.
    if (File.separatorChar == '\\') {
        path = path.lowercase(Locale.ROOT)
    }
    return path
}

fun isValidFolderName(name: String): Boolean {
    // "", "  ", "." and ".." are refused outright.
    if (name.isBlank() || name == "." || name == "..") return false
    for (ch in name) {
        // Also refuses control characters, every char below U+0020.
        if (ch in "\\/:*?\"<>|" || ch < ' ') return false
    }
    // Also rejects ".MelroMex" in any case, a trailing dot and leading or trailing whitespace.
    return !name.equals(".MelroMex", ignoreCase = true) && !name.endsWith(".") && name.trim() == name
}

// true, если path совпадает с parent или лежит внутри него
fun isNestedPath(path: String, parent: String): Boolean =
    path == parent ||
        path.startsWith(parent.trimEnd('/', '\\') + "/") ||
        path.startsWith(parent.trimEnd('/', '\\') + "\\")

/** `null` — всё в порядке */
private fun validateJob(ctx: AppContext, job: SyncJob): String? {
    // Checks run in a fixed order and the first failure is returned, so the user sees one message
    // at a time.
    if (job.name.isBlank()) return "Give the job a name"
    val destination = job.destination ?: return "Choose the destination folder"
    if (job.sources.isEmpty()) return "Add at least one folder to sync"

    // Names are grouped case-insensitively, so "Photos" and "photos" count as a clash.
    val byName = job.sources.groupBy { it.targetName.lowercase(Locale.ROOT) }
    byName.values.firstOrNull { it.size > 1 }?.let { dup ->
        return "Two folders would get the same name “${dup.first().targetName}” in the destination. Rename one of them."
    }

    // Runs after the duplicate check, so a clash is reported before an invalid name.
    job.sources.firstOrNull { !isValidFolderName(it.targetName) }?.let { bad ->
        return "“${bad.targetName}” is not a valid folder name"
    }

    // A DAILY schedule with no days selected is rejected.
    if (job.schedule.kind == ScheduleKind.DAILY && job.schedule.days.isEmpty()) {
        return "Choose at least one day for the schedule"
    }

    // Only sources on the same location as the destination can overlap, so the rest are skipped.
    for (folder in job.sources) {
        if (folder.source.locationId != destination.locationId) continue
        val p: Pair<String, String>
        // A location that is not found gives null and takes the remote normalisation branch.
        val config: LocationConfig? = ctx.locations.findLocation(destination.locationId)
        if (config?.kind == LocationKind.LOCAL) {
            p = canonicalPathOf(File(folder.source.path)) to canonicalPathOf(File(destination.path))
        } else {
            p = normalizeRemotePath(folder.source.path) to normalizeRemotePath(destination.path)
        }
        val (source, dest) = p
        when {
            // Equal paths count as nested and hit this first branch. For source "/data/docs",
            // destination "/data/docs/backup" fails here, while "/data/docs2" passes, because a
            // separator is appended before the prefix test.
            isNestedPath(dest, source) -> return "The destination is inside “${folder.targetName}”. Choose a destination outside the folders you sync."
            isNestedPath(source, dest) -> return "“${folder.targetName}” is inside the destination. Choose a destination outside the folders you sync."
        }
    }

    return null
}
