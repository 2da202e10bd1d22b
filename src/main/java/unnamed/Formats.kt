/*
 * Turns raw numbers into display text. Formats handles durations and byte sizes, DateFormats
 * handles times, dates and schedule summaries, and Schedules finds the epoch-millisecond moment a
 * job is next due. DateFormats.nextRunAt only forwards to Schedules. DateFormats and Schedules
 * both read a schedule's timeOfDay the same way, as minutes after midnight wrapped into one day.
 * Moments are shown, and daily times computed, in the device's default zone, read again at each
 * call.
 */
package unnamed

import app.melromex.model.JobStatus
import app.melromex.model.Schedule
import app.melromex.model.ScheduleKind
import app.melromex.model.SyncJob
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Sizes and durations as the log and the screens show them. */
object Formats {
    /** 45 → "45 s", 185 → "3 min 5 s", 3720 → "1 h 2 min". */
    @JvmStatic
    fun duration(seconds: Long): String = when {
        // Below a minute the raw count is shown, so 0 gives "0 s" and a negative value lands here
        // too: -5 gives "-5 s".
        seconds < 60 -> "$seconds s"
        // Integer division drops the smaller remainder: 3599 gives "59 min 59 s". At 3600 the next
        // branch gives "1 h 0 min" and drops seconds.
        seconds < 3600 -> "${seconds / 60} min ${seconds % 60} s"
        else -> "${seconds / 3600} h ${seconds % 3600 / 60} min"
    }

    /** 512 → "512 B", 1536 → "1.5 KB", in steps of 1024. */
    @JvmStatic
    fun bytes(count: Long): String {
        // Counts under 1024, negatives included, stay whole bytes with no decimal.
        if (count < 1024) return "$count B"
        var value = count.toDouble()
        var unit = 0
        // Divides until the value is under 1024 or TB is reached. For example, 5,000,000 becomes
        // 4882.8, then 4.77, so the text is "4.8 MB". Sizes of 1024 TB or more stay in TB.
        while (value >= 1024 && unit < 4) { value /= 1024; unit++ }
        // Locale.ROOT keeps a dot as the decimal separator whatever the device's language, and
        // %.1f rounds to one decimal.
        return String.format(Locale.ROOT, "%.1f %s", value, listOf("B", "KB", "MB", "GB", "TB")[unit])
    }
}

/** Dates, times and schedules as text. */
object DateFormats {
    /**
     * 24-hour, zero-padded time of day. The same instance backs every FORMATTER field of the alias
     * objects.
     */
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT)
    /**
     * English month abbreviations keep the date text the same in every device language.
     */
    private val dateTime = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.ENGLISH)

    /** A time of day given in minutes after midnight: 135 → "02:15". */
    @JvmStatic
    fun format(minutes: Int): String = LocalTime.of(minutes / 60 % 24, minutes % 60).format(formatter)

    /** A moment in epoch milliseconds, as date and time in the device's zone. */
    @JvmStatic
    fun format(millis: Long): String = dateTime.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

    /** The time of day of a moment in epoch milliseconds. */
    @JvmStatic
    fun formatTime(millis: Long): String = formatter.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))

    /**
     * Only forwards; the rules for the result live in Schedules.nextOccurrence.
     */
    @JvmStatic
    fun nextRunAt(job: SyncJob, status: JobStatus?, now: Long): Long? = Schedules.nextOccurrence(job, status, now)

    /**
     * Builds the card's schedule text from the kind, hours or days, and time of day. For example,
     * a DAILY schedule with days 3 and 1 at 135 minutes gives "Mon, Wed at 02:15".
     */
    @JvmStatic
    fun describeSchedule(schedule: Schedule): String = when (schedule.kind) {
        ScheduleKind.MANUAL -> schedule.kind.label
        ScheduleKind.INTERVAL -> if (schedule.everyHours == 1) "Every hour" else "Every ${schedule.everyHours} hours"
        ScheduleKind.DAILY -> {
            // Seven or more entries read as every day. Otherwise the day numbers, which
            // DayOfWeek.of takes as 1 for Monday through 7 for Sunday, are sorted so the text runs
            // from Monday whatever order they were stored in.
            val days = if (schedule.days.size >= 7) "Every day"
            else schedule.days.sorted().joinToString(", ") { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, Locale.ENGLISH) }
            "$days at ${format(schedule.timeOfDay)}"
        }
    }
}

/** When a job's schedule next makes it due. */
object Schedules {
    /**
     * Null for manual or switched-off jobs. INTERVAL: everyHours after the last attempt (due now
     * when never tried). DAILY: the first chosen day and time after the last attempt, or after the
     * job was created. A time not after [now] means the job is due.
     */
    @JvmStatic
    fun nextOccurrence(job: SyncJob, status: JobStatus?, now: Long): Long? {
        // A switched-off job has no next run, whatever its kind.
        if (!job.enabled) return null
        val schedule = job.schedule
        // With no status or no attempt, last is 0, which both branches below treat as never tried.
        val last = status?.lastAttemptAt ?: 0L
        return when (schedule.kind) {
            ScheduleKind.MANUAL -> null
            // everyHours times a Long constant gives Long arithmetic. With last at 1,000,000 and
            // everyHours 6, the next run is 22,600,000.
            ScheduleKind.INTERVAL -> if (last <= 0) now else last + schedule.everyHours * 3_600_000L
            ScheduleKind.DAILY -> {
                // No chosen day means no occurrence, and returning here keeps the search below
                // from starting.
                if (schedule.days.isEmpty()) return null
                // The search starts after the last attempt, else after the creation time, else
                // after now.
                val from = if (last > 0) last else if (job.createdAt > 0) job.createdAt else now
                val zone = ZoneId.systemDefault()
                // Same minutes-after-midnight reading as DateFormats.format: 1500 becomes 01:00.
                val time = LocalTime.of(schedule.timeOfDay / 60 % 24, schedule.timeOfDay % 60)
                // Walks calendar days from the start date and takes the first one whose chosen
                // time is strictly after from and falls on a chosen weekday. Example: from a
                // Monday at 10:00 with days 1 and 3 at 02:15, Monday 02:15 is not after from and
                // Tuesday is not chosen, so Wednesday 02:15 is returned. With weekdays 1 to 7, at
                // most eight dates are tried.
                generateSequence(Instant.ofEpochMilli(from).atZone(zone).toLocalDate()) { it.plusDays(1) }
                    .map { it.atTime(time).atZone(zone) }
                    .first { it.toInstant().toEpochMilli() > from && it.dayOfWeek.value in schedule.days }
                    .toInstant().toEpochMilli()
            }
        }
    }
}
