/*
 * Keeps the run history as a list in memory (records) and in runs.json, plus per-run log files and
 * a shared event log. start, update and prune change records under the object's lock and write the
 * whole list back through persist; start also bumps revision. prune runs once on construction and
 * again whenever LogLevels.setLevel changes keepDays. watch loops until its coroutine is
 * cancelled, refreshing one run's heartbeat.
 */
package unnamed

import app.melromex.model.RunRecord
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer

/**
 * The run history and the event log, under [dir]: the RunRecords in runs.json (newest first), one
 * log file per run in runs/, and events.log ([historyFile], one "date time LEVEL message" line each).
 * Runs and event lines older than keepDays are pruned.
 */
class RunLogStore(private val dir: File, @Volatile var keepDays: Int) {
    private val recordsFile = File(dir, "runs.json")
    private val serializer = ListSerializer(RunRecord.serializer())
    private val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

    @JvmField
    val historyFile = File(dir, "events.log")
    @JvmField
    val logFile = historyFile
    @JvmField
    val records: StateCell<List<RunRecord>> = StateCell(StoreFiles.read(recordsFile, serializer) ?: emptyList())
    /** Goes up by one at each change of the history as a whole (start, clear). */
    @JvmField
    val revision = StateCell(0)

    init {
        // Prunes right away, so records loaded from disk that finished more than keepDays ago are
        // gone before the store is used.
        prune()
    }

    fun recordFile(id: String) = File(dir, "runs/$id.log")

    fun pathFor(runId: String) = recordFile(runId)

    /**
     * Writes the current list as a whole; callers hold the lock so the file matches records.
     */
    fun persist() = StoreFiles.write(recordsFile, serializer, records.value)

    fun start(record: RunRecord) {
        synchronized(this) {
            // Newest first: the new record goes in front of the existing list.
            records.value = listOf(record) + records.value
            persist()
        }
        // Bumped outside the lock; revision changes on start but not on update.
        revision.value = revision.value + 1
    }

    fun update(runId: String, transform: (RunRecord) -> RunRecord) = synchronized(this) {
        // A runId with no match leaves the list unchanged but still rewrites the file.
        records.value = records.value.map { if (it.id == runId) transform(it) else it }
        persist()
    }

    /** Adds a line to the event log. */
    fun log(level: String, message: String) {
        // Shares the lock with the record changes, which also guards the shared stamp formatter.
        synchronized(this) {
            try {
                dir.mkdirs()
                historyFile.appendText("${stamp.format(Date())} $level $message\n")
            } catch (ignored: Exception) {
                // The event log is best effort.
            }
        }
    }

    /** The run's heartbeat: while it runs, heartbeatAt moves on every 30 seconds. */
    suspend fun watch(runId: String) {
        while (true) {
            // The first heartbeat comes 30 seconds after the call; delay throws when the coroutine
            // is cancelled, which ends the loop.
            delay(30_000)
            update(runId) { it.copy(heartbeatAt = System.currentTimeMillis()) }
        }
    }

    /** Drops finished runs (and their log files) and event lines older than [keepDays]. */
    fun prune() = synchronized(this) {
        // keepDays times a day in milliseconds, in Long arithmetic: with 30 days the cutoff is now
        // minus 2,592,000,000 ms.
        val cutoff = System.currentTimeMillis() - keepDays * 86_400_000L
        // A finishedAt of 0 (an unfinished run) lies outside 1 until cutoff, so runs still going
        // are always kept.
        val (old, kept) = records.value.partition { it.finishedAt in 1 until cutoff }
        if (old.isNotEmpty()) {
            old.forEach { recordFile(it.id).delete() }
            records.value = kept
            persist()
        }
        try {
            if (historyFile.isFile) {
                val since = stamp.format(Date(cutoff))
                val lines = historyFile.readLines()
                // The first 19 characters are the fixed-width yyyy-MM-dd HH:mm:ss stamp, so string
                // order is time order; shorter lines are kept.
                val keptLines = lines.filter { it.length < 19 || it.substring(0, 19) >= since }
                // Rewrites the file only when a line was dropped.
                if (keptLines.size != lines.size) historyFile.writeText(keptLines.joinToString("") { "$it\n" })
            }
        } catch (ignored: Exception) {
        }
    }
}

/** Settings pushed to the running log store. */
object LogLevels {
    /** A new number of days to keep history; older runs go at once. */
    @JvmStatic
    fun setLevel(store: RunLogStore, days: Int) {
        store.keepDays = days
        // Prunes immediately, so going from 90 to 7 days drops runs finished more than 7 days ago
        // at once.
        store.prune()
    }
}
