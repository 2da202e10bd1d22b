/*
 * Appends a run's log as timestamped text lines to one file, opening the file for each line so
 * readers such as RunLogLines see it while the run continues. LogSink's info and warn go through
 * write; change lines go through only at the CHANGES detail.
 */
package unnamed

import app.melromex.model.LogDetail
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Where a run writes its log lines. */
interface LogSink {
    /** Put in front of every message, e.g. "[Photos] " while a folder runs. */
    var prefix: String
    fun write(level: String, message: String)
    fun info(message: String) = write("INFO", message)
    fun warn(message: String) = write("WARN", message)
    /** One line per copied, updated or deleted file; kept only when the log detail asks for it. */
    fun change(message: String)
    fun close()
}

/**
 * The log file of one run: each line "HH:mm:ss LEVEL message" is appended at once, so the file can
 * be read while the run goes on. With [LogDetail.SUMMARY] per-file change lines are left out.
 */
class RunLogSink(private val file: File, private val detail: LogDetail) : LogSink {
    override var prefix: String = ""
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized write.
     */
    private val time = SimpleDateFormat("HH:mm:ss", Locale.ROOT)

    /**
     * The lock also keeps lines from two threads from interleaving within the file.
     */
    @Synchronized
    override fun write(level: String, message: String) {
        try {
            // Creates the folder on every write, so the first line of a run works even before its
            // folder exists.
            file.parentFile?.mkdirs()
            // padEnd(5) widens levels to the width of ERROR: "INFO" becomes "INFO ", giving lines
            // such as "12:00:01 INFO  [Photos] copied a.jpg".
            file.appendText("${time.format(Date())} ${level.padEnd(5)} $prefix$message\n")
        } catch (ignored: Exception) {
            // A log that cannot be written never stops the run.
        }
    }

    override fun change(message: String) {
        // Any detail other than CHANGES drops the line.
        if (detail == LogDetail.CHANGES) write("INFO", message)
    }

    /**
     * Nothing is held open between writes, so there is nothing to release.
     */
    override fun close() {}
}
