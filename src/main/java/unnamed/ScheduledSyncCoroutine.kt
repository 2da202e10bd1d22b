package unnamed

import app.melromex.model.Trigger

/**
 * Checks overdue reminders, then starts due jobs; returns the earliest future time worth waking
 * for, or null when scheduled syncs are off or nothing lies ahead.
 */
internal suspend fun SyncCoordinator.runScheduledSyncs(): Long? {
    val settings = settingsStore.current()
    val nowMs = System.currentTimeMillis()
    // Grace period for overdue reminders (`0` = disabled). When it's on,
    // send a notification whenever a folder hasn't synced successfully for
    // more than that many days since its last sync (or since its job was
    // created if it has never synced, so a neglected folder is included).
    val graceDays = settingsStore.current().notifications.overdueDays
    if (graceDays > 0) {
        // Days to milliseconds, e.g. 3 days = 259,200,000 ms.
        val graceMs = graceDays * 86_400_000L
        val status = jobStatuses.statusFile.value
        val overdue =
            settingsStore.current().jobs
                .filter { it.enabled }
                .flatMap { job ->
                    job.sources
                        .filter { it.enabled }
                        .filter { folder ->
                            val lastOk = status.folders[folder.id]?.lastSuccessAt?.takeIf { it > 0 } ?: job.createdAt
                            // Only overdue folders that haven't already been reminded:
                            // one notification, not a daily nag.
                            lastOk > 0 && nowMs - lastOk > graceMs && folder.id !in status.remindedOverdue
                        }
                }
        if (overdue.isNotEmpty()) {
            // Remember who we reminded so they aren't notified again.
            jobStatuses.update { s ->
                s.copy(remindedOverdue = (s.remindedOverdue + overdue.map { it.id }).toSet())
            }
            val names = overdue.joinToString(", ") { it.targetName }
            runLog.log("WARN", "Not synced for more than $graceDays days: $names")
            platform.postResultNotification(
                id = NotifIds.REMINDER,
                title = "Backup overdue",
                text = "$names: no successful sync for more than $graceDays days.",
            )
        }
    }

    // The overdue check above runs even when scheduled syncs are switched off.
    if (!settings.background.scheduledSyncs) return null
    var nextWake: Long? = null
    val busyJobIds = buildSet {
        addAll(pendingWork.items().map { it.jobId })
        stateFlow.value.activeRun?.jobId?.let { add(it) }
    }
    for (job in settings.jobs) {
        val status = jobStatuses.statusOf(job.id)
        val due = DateFormats.nextRunAt(job, status, nowMs)
        // A null due time means the job has no next run; only future due times compete for the
        // wake time.
        if (due == null || due > nowMs) {
            if (due != null) nextWake = nextWake?.let { minOf(it, due) } ?: due
            continue
        }
        // Busy jobs are skipped without setting a wake time for them.
        if (job.id in busyJobIds) continue
        val blocker = waitReason(job)
        if (blocker != null) {
            // Store and log only when the blocker text changes, so repeated passes don't add the
            // same log line each time.
            if (status.waiting != blocker) {
                jobStatuses.updateJob(job.id) { it.copy(waiting = blocker) }
                runLog.log("INFO", "\u201c${job.name}\u201d is due, but: $blocker")
            }
            // A blocked job is looked at again in 15 minutes.
            val retryAt = nowMs + 900_000L
            nextWake = nextWake?.let { minOf(it, retryAt) } ?: retryAt
            continue
        }
        val trigger =
            if (status.waiting.startsWith("Waiting for the destination to be connected")) {
                Trigger.DESTINATION_CONNECTED
            } else {
                Trigger.SCHEDULED
            }
        // Clear the waiting text before starting, so a stale blocker isn't shown while the job
        // runs.
        if (status.waiting.isNotEmpty()) {
            jobStatuses.updateJob(job.id) { it.copy(waiting = "") }
        }
        runLog.log(
            "INFO",
            "Scheduled sync \u201c${job.name}\u201d is due (${DateFormats.describeSchedule(job.schedule)})",
        )
        queueRuns(listOf(job.id), trigger, false)
    }
    return nextWake
}
