/*
 * Turns a job's filter settings into what the scanner checks: a byte size limit and a list of
 * compiled exclude patterns, plus the orderings and aliases the scan uses. Each exclude glob
 * becomes a case-insensitive regular expression, and PathPattern records whether it applies to the
 * whole path or the name. EntryComparator sorts listings and relative paths, and ComparatorAdapter
 * sorts FileEntry values by their relative path.
 */
package unnamed

import app.melromex.model.Filters
import java.util.regex.Pattern
import kotlin.Pair

/** What the scanner (Uninitialized.buildIndex) leaves out, built from a job's filters. */
class ScanFilter(@JvmField val settings: Filters) {
    /** The size limit in bytes; no limit when maxFileSizeMb is 0. */
    @JvmField
    val maxFileSize: Long = if (settings.maxFileSizeMb > 0) settings.maxFileSizeMb * 1024 * 1024 else Long.MAX_VALUE

    @JvmField
    val patterns: List<PathPattern> = settings.excludes.map { it.trim() }.filter { it.isNotEmpty() }.map(::PathPattern)
}

/**
 * One exclude rule: a glob ("*" and "?" within a name, "**" across folders), matched against the
 * whole relative path when it holds a "/", else against the name alone; letter case is ignored.
 */
class PathPattern(glob: String) {
    /**
     * Decided on the untrimmed glob: "build/" matches full paths even though its regex is just
     * build.
     */
    @JvmField
    val matchFullPath: Boolean = glob.contains('/')

    /**
     * The pair keeps the glob as written next to its pattern; leading and trailing slashes are cut
     * before compiling.
     */
    @JvmField
    val compiled: Pair<String, Pattern> = glob to Pattern.compile(toRegex(glob.trim('/')), Pattern.CASE_INSENSITIVE)

    private fun toRegex(glob: String) = buildString {
        var i = 0
        while (i < glob.length) {
            val c = glob[i++]
            when {
                c == '*' && i < glob.length && glob[i] == '*' -> { append(".*"); i++ }
                // A single star stays inside one name: "*.tmp" becomes [^/]*\.tmp.
                c == '*' -> append("[^/]*")
                c == '?' -> append("[^/]")
                // Letters and digits go in as they are; every other character is escaped, so dots
                // and brackets are literal.
                c.isLetterOrDigit() -> append(c)
                else -> append('\\').append(c)
            }
        }
    }
}

/** A folder still to scan: (relative path, path on the file system). */
typealias EntryPair = Pair<String, String>

/** The scanner's stack of folders still to list. */
typealias PathDeque = java.util.ArrayDeque<EntryPair>

/** Scan progress: entries indexed so far and the last relative path. */
typealias BiCallback = (Int, String) -> Unit

/** A suspending step with no result, e.g. a cancellation check between folders. */
interface SuspendTask {
    suspend fun run()
}

/**
 * Orders scan results. Kind 13 orders entries of one listing by name (ignoring case first); kind
 * 12 orders relative paths so that a folder comes right before everything in it.
 */
class EntryComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind.toInt()) {
        13 -> compareNames((a as RemoteEntry).name, (b as RemoteEntry).name)
        else -> (a as String).replace('/', '\u0000').compareTo((b as String).replace('/', '\u0000'))
    }

    /**
     * Names equal ignoring case fall back to the exact comparison, so "Readme" sorts before
     * "readme" and two different names never compare as 0.
     */
    private fun compareNames(a: String, b: String): Int = a.compareTo(b, ignoreCase = true).let { if (it != 0) it else a.compareTo(b) }
}

/** Orders values by a key picked from them; kind 1 picks a FileEntry's relative path. */
class ComparatorAdapter(@JvmField val comparator: Comparator<Any?>, @JvmField val kind: Byte) : Comparator<Any?> {
    /**
     * Both values are cast to FileEntry and their relativePath values go to the wrapped
     * comparator, e.g. EntryComparator kind 12.
     */
    override fun compare(a: Any?, b: Any?): Int = comparator.compare((a as FileEntry).relativePath, (b as FileEntry).relativePath)
}
