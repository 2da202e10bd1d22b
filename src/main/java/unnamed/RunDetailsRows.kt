/*
 * Supplies the lazy-list callbacks of a run's details: a key, a content type and a card for each
 * folder, the log header that switches between all lines and warnings and errors only, the log
 * rows, and the note for an empty log. The list calls the per-item functions with an index into
 * the same list they hold, so the index must be within its bounds. RunLogLines reads the per-run
 * file that RunLogSink writes and splits each line to find its level, which drives both the
 * problems filter and the error colour.
 */
package unnamed

import app.melromex.model.FolderRun

/*
 * The rows of a run's details (StateActions kind 2's lazy list): one card per folder, the log's
 * header with its filter, the log lines or a note when there are none.
 */

/** A folder card's key (kind 7): [key] (MultiTransform kind 3, the folder's id) of the folder at the index. */
class FolderKeyFunction(@JvmField val key: Transform, @JvmField val folders: List<*>, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    /**
     * The index arrives as Any? and is cast to Int; the key comes from the folder object itself,
     * so it stays with the folder when the list order changes.
     */
    override fun invoke(index: Any?): Any? = key.invoke(folders[index as Int])
}

/** A folder card's content type (kind 1): every folder card is alike. */
class ListTypeFunction(@JvmField val kind: Byte, @JvmField val folders: List<*>) : Function1<Any?, Any?> {
    /**
     * Returning null for every index puts all folder cards in one content type.
     */
    override fun invoke(index: Any?): Any? = null
}

/** The card of the folder at the index: its status, stats, times and errors (LambdaBody kind 1). */
class FolderRunRows(@JvmField val folders: List<*>) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The cast throws ClassCastException if the list holds anything other than FolderRun
        // values.
        val run = folders[index as Int] as FolderRun
        // The card fills the width; the folder is handed to LambdaBody kind 1, which draws the
        // card's body.
        ComposeUtils.card(Sizes.FILL_WIDTH, null, null, null, ComposableBlock(-1408682121, true, LambdaBody(run, 1.toByte())), composer, 0, 14)
        return Unit
    }
}

/**
 * The log's header (kind 3): "Log" and the choice between every line and only warnings and errors
 * ([warningsOnly]).
 */
class LeaderboardHeader(@JvmField val warningsOnly: MutableValue<*>, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // filter is the same MutableValue as warningsOnly, cast so it can be written: false shows
        // every line, true only warnings and errors.
        val c = composer as ComposerImpl
        @Suppress("UNCHECKED_CAST")
        val filter = warningsOnly as MutableValue<Any?>
        Rows.sectionTitle("Log", c, 6)
        // The row's content lambda emits one option per label, in LABELS order.
        SettingsRows.row(Sizes.FILL_WIDTH, 0f, ComposableBlock(-1268131986, false, { cc: Any?, _: Any? ->
            for ((i, label) in LABELS.withIndex()) {
                (cc as ComposerImpl).startReplaceGroup(-1268131990 - i)
                // Option i is selected when the filter equals i == 1: with the filter false, index
                // 0 (every line) is selected, and clicking index 1 sets the filter to true.
                SettingsRows.option(ContentScopes.INSTANCE, filter.value == (i == 1), { filter.value = i == 1 }, null, null, true, null, null, null, null, label, cc, 0)
                // Closes the group opened for this option; its key is -1268131990 minus i, so the
                // two options never share a group.
                cc.endGroup()
            }
            Unit
        }), c, 0)
        return Unit
    }

    /**
     * LABELS is built once and shared by every header, so the label blocks are the same objects on
     * every composition.
     */
    private companion object {
        /** "Everything", "Warnings and errors". */
        val LABELS = listOf(ComposableBlock(-1268131987, false, ComposableScreenContent(9.toByte())), ComposableBlock(-1268131988, false, ComposableScreenContent(10.toByte())))
    }
}

/** The note shown when the log shows no line (kind 1): the run logged nothing, or nothing passes the filter. */
class EmptyRunsContent(@JvmField val kind: Byte, @JvmField val lines: List<*>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // lines is the whole log, not the filtered one: empty means nothing was logged, otherwise
        // the filter left no line.
        DetailTexts.DetailText(if (lines.isEmpty()) "Nothing was logged for this sync." else "No warnings or errors.", null, 0L, 0, composer, 0, 14)
        return Unit
    }
}

/** The log line at the index (kind 0), errors in the error colour. */
class RunnerRows(@JvmField val kind: Byte, @JvmField val lines: List<*>) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // toString gives the text that RunLogLines.level splits into words.
        val line = lines[index as Int].toString()
        // Only an ERROR level gets the theme's error colour; WARN, INFO and lines without a level
        // pass 0L. For example "12:00:01 ERROR failed" splits into three words and level returns
        // "ERROR".
        val color = if (RunLogLines.level(line) == "ERROR") theme(composer as ComposerImpl).error else 0L
        ComposeUi.text(composer, line, null, color, 12f, 0, 0, null)
        return Unit
    }
}

/** The "nothing to show" texts of the run details. */
object EmptyStates {
    /** The run is not in the history (any more). */
    @JvmField val NO_RECORD = ComposableBlock(-424311415, false, ComposableScreenContent(8.toByte()))
}

/** A run's log file ("HH:mm:ss LEVEL message" lines, see [RunLogSink]) as the run details show it. */
object RunLogLines {
    /** The level word of a line ("INFO", "WARN", "ERROR"), or "" for a line of another form. */
    @JvmStatic fun level(line: String): String = line.split(' ').filter { it.isNotEmpty() }.getOrElse(1) { "" }

    /** The lines of the log of run [id], oldest first; none while there is no file. */
    @JvmStatic fun read(store: RunLogStore, id: String): List<String> = store.recordFile(id).let { if (it.isFile) it.readLines() else emptyList() }

    /** The event log's lines, oldest first. */
    @JvmStatic fun events(store: RunLogStore): List<String> = store.logFile.let { if (it.isFile) it.readLines() else emptyList() }

    /** The lines of warnings and errors only. */
    @JvmStatic fun problems(lines: List<String>): List<String> = lines.filter { level(it) == "WARN" || level(it) == "ERROR" }
}
