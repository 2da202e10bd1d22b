package app.melromex.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class Schedule(
    val kind: ScheduleKind = ScheduleKind.MANUAL,
    /** Interval, hours. */
    val everyHours: Int = 6,
    /** Fire time of day. */
    val timeOfDay: Int = 2 * 60,
    /** Days of the week, numbered 1..7. */
    val days: Set<Int> = (1..7).toSet(),
)
