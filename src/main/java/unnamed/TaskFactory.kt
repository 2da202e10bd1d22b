/*
 * Loads and saves the last-sync snapshot of each folder pair in one directory. stateFor reads
 * key.snap for the source side and key.dest.snap for the destination side. saveState hands each
 * side to AnimateEndContinuation under those same two names. A missing file, a wrong header or a
 * number that will not parse leaves that side with no entries, so the next run compares without
 * prior state.
 */
package unnamed

import java.io.File
import java.util.zip.GZIPInputStream

/** One side's entry as it was after the last finished sync; hash and mode are "" when unknown. */
data class SnapshotEntry(
    val isDirectory: Boolean,
    val modifiedTime: Long,
    val size: Long,
    val hash: String,
    val mode: String,
)

/** What one side of a folder pair held after the last finished sync, by relative path. */
class SnapshotState(val entriesByPath: Map<String, SnapshotEntry>)

/** The state of one synced folder: the source's and the destination's snapshots. */
class FolderState(val source: SnapshotState, val destination: SnapshotState)

/** Where the snapshot files live. */
class SnapshotStore(@JvmField val directory: File)

/**
 * Keeps per-folder sync state as gzip snapshot files ("melromex-snapshot 1", then one line per
 * entry), <key>.snap for the source side and <key>.dest.snap for the destination side.
 */
class TaskFactory(directory: File) {
    val snapshotStore = SnapshotStore(directory)

    /** The saved state for key; empty when there is none or it cannot be read. */
    fun stateFor(key: String) = FolderState(read(key), read("$key.dest"))

    fun saveState(key: String, state: FolderState) {
        // Creates the directory before either side is handed on, so a first save into a new
        // directory has somewhere to go.
        snapshotStore.directory.mkdirs()
        AnimateEndContinuation(this, key, 3).invoke(state.source)
        AnimateEndContinuation(this, "$key.dest", 3).invoke(state.destination)
    }

    private fun read(name: String): SnapshotState {
        val entries = LinkedHashMap<String, SnapshotEntry>()
        val file = File(snapshotStore.directory, "$name.snap")
        try {
            // use closes the stream on every exit, including the early return when the first line
            // is not the header, which returns no entries.
            GZIPInputStream(file.inputStream()).bufferedReader(CharsetConstants.DEFAULT).use { reader ->
                if (reader.readLine() != "melromex-snapshot 1") return SnapshotState(entries)
                for (line in reader.lineSequence()) {
                    // Fields are separated by tabs: path, type, modified time, size, hash and
                    // mode; only the path is unescaped.
                    val f = line.split('\t')
                    // Lines with fewer than six fields are skipped, and fields beyond the sixth
                    // are ignored.
                    if (f.size < 6) continue
                    // Only "d" marks a directory. A time or size that is not a number throws, and
                    // the catch then drops every entry read so far. A repeated path keeps its last
                    // line.
                    entries[unescape(f[0])] = SnapshotEntry(f[1] == "d", f[2].toLong(), f[3].toLong(), f[4], f[5])
                }
            }
        } catch (e: Exception) {
            // A missing or damaged snapshot means no previous state: the run compares afresh.
            entries.clear()
        }
        // LinkedHashMap keeps file order, so entries come back in the order they were written.
        return SnapshotState(entries)
    }

    /**
     * Turns a backslash followed by t, n or r into a tab, newline or carriage return, and a
     * backslash before any other char into that char alone; so "a", backslash, "t", "b" becomes a,
     * tab, b, and two backslashes become one.
     */
    private fun unescape(path: String) = buildString {
        var i = 0
        while (i < path.length) {
            val c = path[i++]
            // A backslash as the very last char has nothing after it to escape, so it is kept as
            // it is.
            if (c != '\\' || i == path.length) { append(c); continue }
            when (val n = path[i++]) {
                't' -> append('\t')
                'n' -> append('\n')
                'r' -> append('\r')
                else -> append(n)
            }
        }
    }
}
