/*
 * Gives the formatting in DateFormats and Formats extra entry points. Each member is a one-line
 * delegation, marked @JvmStatic or @JvmField so Java reaches it as a plain static. No object holds
 * state of its own, and each function returns exactly what its counterpart returns.
 */
package unnamed

import app.melromex.model.JobStatus
import app.melromex.model.Schedule
import app.melromex.model.SyncJob
import java.time.format.DateTimeFormatter

/** Schedules as the job cards show them; the other name of [DateFormats]'s schedule members. */
object ScheduleFormat {
    @JvmField val FORMATTER: DateTimeFormatter = DateFormats.formatter

    /**
     * Goes through DateFormats.nextRunAt to Schedules.nextOccurrence. The result is null when
     * nothing is scheduled, and a value not after now means the job is due.
     */
    @JvmStatic fun nextRun(job: SyncJob, status: JobStatus?, now: Long): Long? = DateFormats.nextRunAt(job, status, now)

    @JvmStatic fun describeSchedule(schedule: Schedule): String = DateFormats.describeSchedule(schedule)
}

/** A moment as date and time; the other name of [DateFormats.format]. */
object TimeFormat {
    /**
     * This is the shared "HH:mm" time-of-day formatter, not the date-and-time pattern that the
     * format function below uses.
     */
    @JvmField val FORMATTER: DateTimeFormatter = DateFormats.formatter

    @JvmStatic fun format(millis: Long): String = DateFormats.format(millis)
}

/** Moments as date and time or time of day; other names of [DateFormats]. */
object TimeFormats {
    @JvmField val FORMATTER: DateTimeFormatter = DateFormats.formatter

    @JvmStatic fun format(millis: Long): String = DateFormats.format(millis)

    @JvmStatic fun formatTime(millis: Long): String = DateFormats.formatTime(millis)
}

/** Byte counts as text; the other name of [Formats.bytes]. */
object ByteFormat {
    @JvmStatic fun format(count: Long): String = Formats.bytes(count)
}

/** Byte counts and durations (in seconds) as text; other names of [Formats]. */
object ValueFormats {
    @JvmStatic fun formatBytes(count: Long): String = Formats.bytes(count)

    @JvmStatic fun formatDuration(seconds: Long): String = Formats.duration(seconds)
}
