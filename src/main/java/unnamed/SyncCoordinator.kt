/*
 * Runs queued sync jobs one at a time and publishes the queue and the active run as observable
 * state. Callers add jobs with queueRuns; scheduleWorker then either drains the queue in the app
 * scope or hands it to a WorkManager worker. drainQueue takes the head item and runs runJob as a
 * child coroutine. runJob opens the destination, syncs each enabled source folder through
 * syncFolderWithRetry and syncFolder, and ends in finishRun. currentJob, cancelRequested and
 * activeFlow are shared with cancelActiveRun so a Stop can reach the running folder task, and
 * syncOnOpen marks runs left RUNNING by an ended process as interrupted.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.melromex.android.SyncWorker
import app.melromex.model.FolderRef
import app.melromex.model.FolderRun
import app.melromex.model.FolderStatus
import app.melromex.model.LocationKind
import app.melromex.model.PendingWork
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.SourceFolder
import app.melromex.model.SyncJob
import app.melromex.model.SyncStats
import app.melromex.model.Trigger
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Runs queued sync jobs one at a time and publishes the queue and the active run as state.
 */
class SyncCoordinator(
    private val scope: AppScope,
    val platform: PlatformInfo,
    @JvmField val settingsStore: SettingsStore,
    private val locations: LocationRegistry,
    @JvmField val runLog: RunLogStore,
    @JvmField val jobStatuses: JobStatusStore,
    @JvmField val pendingWork: PendingWorkQueue,
    private val taskFactory: TaskFactory,
    private val waitGate: WaitGate,
) {
    /**
     * Seeded at construction with the job ids already in the persisted queue, so observers see the
     * backlog before any drain runs.
     */
    @JvmField val stateFlow = MutableStateFlow(SyncState(queued = pendingWork.items().map { it.jobId }))
    val state: StateReader = StateReader(stateFlow)
    /**
     * Held for a whole drainQueue call, so a second caller suspends in lock() until the first loop
     * has finished.
     */
    private val runMutex = Mutex()
    val activeFlow = MutableStateFlow(false)

    /**
     * The child coroutine that runs runJob, kept so cancelActiveRun can cancel it from another
     * thread; it is null between jobs.
     */
    @Volatile
    private var currentJob: Job? = null

    /**
     * Polled by the folder task through the { cancelRequested } lambda in syncFolder, and reset
     * before each job in drainQueue.
     */
    @Volatile
    var cancelRequested: Boolean = false

    /**
     * When true, awaitRunAllowed skips the Android wait gate.
     */
    @Volatile
    var paused: Boolean = false

    /**
     * The active job is stopped rather than dequeued; its queue item is removed by drainQueue once
     * runJob returns. Otherwise every queued item of that job goes, e.g. queue [A, B] with
     * cancelJob("B") leaves [A].
     */
    fun cancelJob(jobId: String) {
        val activeRun = stateFlow.value.active
        if (activeRun?.jobId == jobId) {
            cancelActiveRun()
            return
        }
        pendingWork.update { items -> items.filter { it.jobId != jobId } }
        refreshQueued()
    }

    /** Waits while runs are held and, on Android, until the wait gate opens. */
    suspend fun awaitRunAllowed() {
        coroutineContext.ensureActive()
        if (activeFlow.value) {
            activeFlow.first { !it }
        }
        // Returns at once off Android, when paused, or when the gate is already open; only the
        // remaining case marks the run as waiting.
        if (platform.kind != PlatformKind.ANDROID || paused || waitGate.isOpen.value) {
            coroutineContext.ensureActive()
            return
        }
        // The flag is set on a copy of the active run, so with no active run the state stays null.
        stateFlow.update { it.copy(active = it.active?.copy(waiting = true)) }
        waitGate.await()
        stateFlow.update { it.copy(active = it.active?.copy(waiting = false)) }
        coroutineContext.ensureActive()
    }

    suspend fun drainQueue() {
        runMutex.lock()
        try {
            try {
                while (coroutineContext.isActive) {
                    // Always takes the head of the persisted queue, so items run in the order
                    // queued.
                    val next = pendingWork.items().firstOrNull() ?: break
                    val job = settingsStore.load().jobs.find { it.id == next.jobId }
                    if (job == null) {
                        // A queued job that no longer exists in the settings is dropped and the
                        // loop goes on to the next item.
                        pendingWork.update { items -> items - next }
                        continue
                    }
                    // Cleared before each job so a Stop aimed at the previous run does not carry
                    // over.
                    cancelRequested = false
                    activeFlow.value = false
                    // coroutineScope returns only when runJob has ended. A run stopped through
                    // cancelActiveRun ends the child alone, so the loop continues with the next
                    // item.
                    coroutineScope {
                        currentJob = launch { runJob(job, next) }
                    }
                    currentJob = null
                    stateFlow.update { it.copy(active = null) }
                    // If the drain itself was cancelled, this throws before the item is removed,
                    // so the job stays queued for a later drain.
                    coroutineContext.ensureActive()
                    // Removes every item of the finished job whatever its result, including
                    // duplicates of the same id.
                    pendingWork.update { items -> items.filterNot { it.jobId == next.jobId } }
                    refreshQueued()
                }
            } finally {
                currentJob = null
                stateFlow.update { it.copy(active = null) }
                refreshQueued()
                if (pendingWork.items().isEmpty()) {
                    locations.closeAll()
                }
                scheduleSyncCheck()
            }
        } finally {
            runMutex.unlock()
        }
    }

    /**
     * Skips the active job and jobs already queued. With queue [A], B active and jobIds [A, B, C],
     * only C is appended.
     */
    fun queueRuns(jobIds: List<String>, trigger: Trigger, ignoreGuard: Boolean) {
        val activeJobId = stateFlow.value.active?.jobId
        pendingWork.update { items ->
            items + jobIds
                .filter { id -> id != activeJobId && items.none { it.jobId == id } }
                .map { PendingWork(it, trigger, ignoreGuard = ignoreGuard) }
        }
        refreshQueued()
        scheduleWorker()
    }

    /**
     * Records the outcome in the run log, the job status and the run's own log, then decides on a
     * notification.
     */
    fun finishRun(
        runId: String,
        job: SyncJob,
        startedAtMillis: Long,
        status: RunStatus,
        headline: String,
        folders: List<FolderRun>,
        log: LogSink,
    ) {
        val finishedAtMillis = System.currentTimeMillis()
        runLog.update(runId) { it.copy(folders = folders, finishedAt = finishedAtMillis, status = status, message = headline) }
        // lastSuccessAt moves only on SUCCESS; any other status keeps the earlier value.
        jobStatuses.updateJob(job.id) { it.copy(lastStatus = status, lastSuccessAt = if (status == RunStatus.SUCCESS) finishedAtMillis else it.lastSuccessAt) }
        when (status) {
            RunStatus.SUCCESS, RunStatus.CANCELLED -> log.info("Finished: ${status.label}. $headline")
            else -> log.warn("Finished: ${status.label}. $headline")
        }
        // Integer division to whole seconds: a run of 90,500 ms is formatted from 90.
        val seconds = Formats.duration((finishedAtMillis - startedAtMillis) / 1000)
        log.info("Started ${DateFormats.format(startedAtMillis)}, finished ${DateFormats.format(finishedAtMillis)} ($seconds).")
        runLog.log(if (status.isProblem) "WARN" else "INFO", "Sync “${job.name}” ${status.label.lowercase()}: $headline")
        val prefs = settingsStore.load().notifications
        // SKIPPED counts as a problem for notices even though it is not one for the log level.
        val problem = status.isProblem || status == RunStatus.SKIPPED
        // Cancelled runs never notify. With onlyProblems on, SUCCESS posts nothing, while SKIPPED
        // posts a PROBLEM notice.
        if (status != RunStatus.CANCELLED && prefs.onFinish && (problem || !prefs.onlyProblems)) {
            val kind = if (problem) NoticeKind.PROBLEM else NoticeKind.FINISHED
            platform.postResultNotification(kind, "${job.name}: ${status.label.lowercase()}", headline)
        }
    }

    fun jobName(id: String): String = settingsStore.load().jobs.find { it.id == id }?.name ?: "(removed job)"

    /**
     * A waiting backlog with nothing active asks for a check one minute ahead. Otherwise, with
     * scheduled syncs on, it returns the earliest next occurrence over all jobs. Overdue times are
     * pushed 15 minutes out: with occurrences at now-5min and now+30min, the result is now+15min.
     */
    fun nextScheduledTime(): Long? {
        val settings = settingsStore.load()
        val now = System.currentTimeMillis()
        val backlog = pendingWork.items().isNotEmpty() && stateFlow.value.active == null
        if (backlog) return now + 60_000L
        if (!settings.background.scheduledSyncs) return null
        return settings.jobs
            .mapNotNull { job -> Schedules.nextOccurrence(job, jobStatuses[job.id], now) }
            .map { t -> if (t > now) t else now + 15L * 60 * 1000 }
            .minOrNull()
    }

    /**
     * Open failures become an IOException naming the role and the location, while cancellation
     * passes through unchanged.
     */
    suspend fun openLocation(locationId: String, which: String): RemoteFileSystem {
        val fs = try {
            locations.open(locationId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val name = locations.location(locationId)?.displayName ?: "removed location"
            throw IOException("Could not open the $which ($name): ${e.message}")
        }
        if (!fs.config.kind.network) return fs
        // A network connection may have gone stale; reconnect once if the root can't be read.
        return try {
            // Reading the root is the probe. Any failure leads to one disconnect and reopen, and a
            // failure of that second open reaches the caller unwrapped.
            fs.stat(fs.root)
            fs
        } catch (ignored: Exception) {
            locations.disconnect(locationId)
            locations.open(locationId)
        }
    }

    private fun refreshQueued() {
        stateFlow.update { it.copy(queued = pendingWork.items().map { item -> item.jobId }) }
    }

    /**
     * Any Throwable from computing the time or submitting the runnable is discarded, so this never
     * throws into callers such as drainQueue's finally block.
     */
    fun scheduleSyncCheck() {
        try {
            val next = nextScheduledTime()
            val s = settingsStore.load()
            BackgroundExecutor.executor.execute(SyncRunnable(platform.app, next, false, s))
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Creates the run record, then tags the job's queue item with the new runId; syncOnOpen uses
     * that runId to tell started items from untouched ones. The watcher runs in the app scope
     * rather than as a child, so the finally block cancels it explicitly.
     */
    suspend fun runJob(job: SyncJob, pending: PendingWork) {
        val runId = UUID.randomUUID().toString()
        val started = System.currentTimeMillis()
        val enabledFolders = job.sources.filter { it.enabled }
        runLog.start(RunRecord(runId, job.id, job.name, job.mode, pending.trigger, started))
        pendingWork.update { items -> items.map { if (it.jobId == job.id) it.copy(runId = runId) else it } }
        jobStatuses.updateJob(job.id) { it.copy(lastAttemptAt = started) }
        val logFile = runLog.pathFor(runId)
        val detail = settingsStore.load().logs.detail
        val log = RunLogSink(logFile, detail)
        stateFlow.update { it.copy(active = ActiveRun(runId, job.id, job.name, started, enabledFolders.size)) }
        log.info("MelroMex 1.0.0 on ${platform.os()}")
        log.info("Job “${job.name}”: ${job.mode.label} (${job.mode.short}). ${pending.trigger.label}.")
        log.info("Destination: ${locations.describe(job.destination)}")
        if (pending.ignoreGuard) log.warn("“Sync anyway”: the deletion safety stop is skipped for this run.")
        runLog.log("INFO", "Sync “${job.name}” started (${pending.trigger.label.lowercase()})")
        val watcher = scope.launch { runLog.watch(runId) }
        val folderRuns = ArrayList<FolderRun>()
        try {
            val destRef = job.destination ?: throw IOException("No destination folder is chosen for this job")
            if (enabledFolders.isEmpty()) {
                throw IOException("No source folders are switched on in this job")
            }
            val destFs = openLocation(destRef.locationId, "destination")
            // An IOException from stat is treated the same as a missing folder: the run finishes
            // FAILED below, and the return still passes through the finally block.
            val destStat = try {
                destFs.stat(destRef.path)
            } catch (ignored: IOException) {
                null
            }
            if (destStat == null || !destStat.isDirectory) {
                finishRun(runId, job, started, RunStatus.FAILED, "The destination folder is not available: ${locations.describe(destRef)}. Is the drive connected or the server on?", folderRuns, log)
                return
            }
            var index = 0
            for (folder in enabledFolders) {
                val folderIndex = index++
                awaitRunAllowed()
                val folderStarted = System.currentTimeMillis()
                stateFlow.update { current ->
                    current.copy(
                        active = current.active?.copy(
                            folderId = folder.id,
                            folderName = folder.targetName,
                            folderIndex = folderIndex,
                            progress = FolderProgress(0, "Starting"),
                        ),
                    )
                }
                // A RUNNING entry is persisted before the folder starts, so a process that dies
                // mid-folder leaves it for syncOnOpen to mark interrupted. The entry is replaced
                // at the last index once the result is known.
                folderRuns.add(FolderRun(folder.id, folder.targetName, RunStatus.RUNNING, startedAt = folderStarted))
                runLog.update(runId) { it.copy(folders = folderRuns.toList()) }
                log.prefix = "[${folder.targetName}] "
                log.info("From ${locations.describe(folder.source)} to ${locations.describe(destRef)} › ${folder.targetName}")
                val result = syncFolderWithRetry(job, folder, destRef, destStat.path, pending.ignoreGuard, log)
                log.prefix = ""
                // At most 50 error lines are kept per folder.
                val folderRun = FolderRun(
                    folder.id,
                    folder.targetName,
                    result.status,
                    result.stats,
                    result.message,
                    result.errors.take(50),
                    folderStarted,
                    System.currentTimeMillis(),
                )
                folderRuns[folderRuns.size - 1] = folderRun
                runLog.update(runId) { it.copy(folders = folderRuns.toList()) }
                jobStatuses.updateFolder(folder.id) { SettingsAction(folderRun, 5).invoke(it) as FolderStatus }
                if (folderRun.status == RunStatus.SUCCESS) {
                    // A successful folder is taken out of the overdue-reminder set.
                    jobStatuses.update { it.copy(remindedOverdue = it.remindedOverdue - folder.id) }
                }
            }
            // All SUCCESS gives SUCCESS, all FAILED gives FAILED, and all SKIPPED gives SKIPPED.
            // Any mix is WARNING: [SUCCESS, FAILED] and [FAILED, SKIPPED] are both WARNING.
            val status = when {
                folderRuns.all { it.status == RunStatus.SUCCESS } -> RunStatus.SUCCESS
                folderRuns.none { it.status == RunStatus.SUCCESS || it.status == RunStatus.WARNING } &&
                    folderRuns.all { it.status == RunStatus.FAILED } -> RunStatus.FAILED
                folderRuns.all { it.status == RunStatus.SKIPPED } -> RunStatus.SKIPPED
                else -> RunStatus.WARNING
            }
            val guarded = folderRuns.filter { it.status == RunStatus.SKIPPED }
            // Sums the stats of every folder; the summary lists the safety-stopped folders by
            // name.
            val totals = folderRuns.fold(SyncStats()) { acc, f -> acc + f.stats }
            val summary = buildString {
                append("${folderRuns.size} folder(s): ${totals.copied} new, ${totals.updated} updated, ${totals.deleted} deleted, ${Formats.bytes(totals.bytesCopied)} copied")
                if (totals.errors > 0) append(", ${totals.errors} error(s)")
                if (guarded.isNotEmpty()) append(". Safety stop in: ${guarded.joinToString { it.name }}")
                append('.')
            }
            finishRun(runId, job, started, status, summary, folderRuns, log)
        } catch (e: CancellationException) {
            // NonCancellable lets the bookkeeping suspend although this coroutine is cancelled.
            // The exception is then rethrown so cancellation keeps propagating.
            withContext(NonCancellable) {
                StopRunningFoldersAction(this@SyncCoordinator, folderRuns, runId, job, started, log).invoke(null)
            }
            throw e
        } catch (e: Exception) {
            finishRun(runId, job, started, RunStatus.FAILED, e.message ?: e.javaClass.simpleName, folderRuns, log)
        } finally {
            watcher.cancel()
            log.close()
        }
    }

    /** Stable key for one source folder synced into one destination, from a SHA-256 of its identity. */
    fun syncFolderKey(job: SyncJob, folder: SourceFolder, destRef: FolderRef): String {
        val source = "${folder.source.locationId}:${folder.source.path}"
        val dest = "${destRef.locationId}:${destRef.path}/${folder.targetName}"
        // Any change to the job id, folder id, source location and path, destination, or target
        // name yields a different key and so a different saved state. Keeping the first 16 digest
        // bytes gives 32 hex characters.
        val digest = MessageDigest.getInstance("SHA-256").digest("${job.id}|${folder.id}|$source|$dest".toByteArray()).take(16)
        return digest.joinToString("") { byte -> "%02x".format(byte) }
    }

    /**
     * Jobs without a destination contribute nothing. Disabled source folders are included, and
     * identical keys collapse in the set.
     */
    fun allFolderKeys(): Set<String> {
        val jobs = settingsStore.load().jobs
        val keys = mutableListOf<String>()
        for (job in jobs) {
            val destRef = job.destination ?: continue
            for (folder in job.sources) {
                keys += syncFolderKey(job, folder, destRef)
            }
        }
        return keys.toSet()
    }

    /**
     * Without background running, or when SyncPolicy refuses, the queue is drained directly in the
     * app scope. Otherwise the worker is enqueued under one unique name with KEEP, so an existing
     * request stays and the new one is dropped. The request asks for expedited work and falls back
     * to normal work when out of quota.
     */
    fun scheduleWorker() {
        if (pendingWork.items().isEmpty()) return
        val settings = settingsStore.load()
        val ctx = platform.app
        if (!settings.background.runInBackground || !SyncPolicy.isAllowed(ctx, settings)) {
            scope.launch { drainQueue() }
            return
        }
        val worker = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        WorkManager.getInstance(ctx).enqueueUniqueWork("melromex-run", ExistingWorkPolicy.KEEP, worker)
    }

    /** Stops the running sync (the notification's Stop and the screen's Stop). */
    fun stop() = cancelActiveRun()

    /** After the device restarted or the app was updated: goes on as on opening, if the settings allow. */
    fun resume() {
        if (settingsStore.load().background.startAfterReboot) syncOnOpen()
    }

    /**
     * On opening: runs a process that ended left RUNNING become INTERRUPTED (at their last
     * heartbeat); their queue items stay for another go when autoResume is on, else they leave the
     * queue. Then the queue is taken up and the next check scheduled.
     */
    fun syncOnOpen() {
        // The run this process is executing is excluded; only records left RUNNING by an ended
        // process are rewritten.
        val activeRunId = stateFlow.value.active?.runId
        for (record in runLog.records.value.filter { it.status == RunStatus.RUNNING && it.id != activeRunId }) {
            // Only folders still RUNNING change, and their finish time becomes the record's last
            // heartbeat.
            val stopped = record.folders.map { if (it.status == RunStatus.RUNNING) it.copy(status = RunStatus.INTERRUPTED, finishedAt = record.heartbeatAt) else it }
            runLog.update(record.id) { it.copy(status = RunStatus.INTERRUPTED, finishedAt = record.heartbeatAt, folders = stopped, message = RunStatus.INTERRUPTED.label) }
            record.folders.filter { it.status == RunStatus.RUNNING }.forEach { folder ->
                jobStatuses.updateFolder(folder.folderId) { SettingsAction(record, 7).invoke(it) as FolderStatus }
            }
            jobStatuses.updateJob(record.jobId) { it.copy(lastStatus = RunStatus.INTERRUPTED) }
        }
        // Without autoResume, and with nothing running now, items that had already started (those
        // with a runId) leave the queue. Items never started stay.
        if (activeRunId == null && !settingsStore.load().background.autoResume) {
            pendingWork.update { items -> items.filter { it.runId == null } }
        }
        refreshQueued()
        scheduleWorker()
        scheduleSyncCheck()
    }

    /**
     * The flag is set before cancelling so the folder task sees it even between suspension points.
     * Clearing activeFlow releases any hold in awaitRunAllowed, and with no current job only the
     * flags change.
     */
    fun cancelActiveRun() {
        cancelRequested = true
        activeFlow.value = false
        currentJob?.cancel()
    }

    /** Syncs one folder; a failure on a network location is retried once after reconnecting. */
    private suspend fun syncFolderWithRetry(
        job: SyncJob,
        folder: SourceFolder,
        destRef: FolderRef,
        destPath: String,
        ignoreGuard: Boolean,
        log: RunLogSink,
    ): FolderResult {
        val destLocationId = destRef.locationId
        return try {
            val folderResult = syncFolder(folder, destLocationId, job, destRef, destPath, log, ignoreGuard)
            // Only a FAILED result is retried, and only when the source or the destination is a
            // network location.
            if (folderResult.status != RunStatus.FAILED) return folderResult
            if (!locations.isNetworkLocation(folder.source) && locations.location(destLocationId)?.kind?.network != true) return folderResult
            log.write("WARN", "Connecting again and retrying this folder once…")
            // Only the network sides are disconnected, so syncFolder's openLocation calls
            // reconnect them. The second result is returned as it is.
            if (locations.isNetworkLocation(folder.source)) {
                locations.disconnect(folder.source.locationId)
            }
            if (locations.location(destLocationId)?.kind?.network == true) {
                locations.disconnect(destLocationId)
            }
            syncFolder(folder, destLocationId, job, destRef, destPath, log, ignoreGuard)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: e.javaClass.simpleName
            log.write("ERROR", message)
            FolderResult(RunStatus.FAILED, SyncStats(errors = 1), message, listOf(message))
        }
    }

    private suspend fun syncFolder(
        folder: SourceFolder,
        destLocationId: String,
        job: SyncJob,
        destRef: FolderRef,
        destPath: String,
        log: RunLogSink,
        ignoreGuard: Boolean,
    ): FolderResult {
        // Both locations are opened on every call, which is what lets the retry pick up fresh
        // connections.
        val sourceFs = openLocation(folder.source.locationId, "source")
        val destFs = openLocation(destLocationId, "destination")
        val key = syncFolderKey(job, folder, destRef)
        var lastProgress: FolderProgress? = null
        val task = FolderSyncTask(
            sourceFs,
            folder.source.path,
            destFs,
            destPath,
            folder.targetName,
            job.mode,
            job.filters,
            job.options,
            taskFactory.stateFor(key),
            { state -> taskFactory.saveState(key, state) },
            log,
            { cancelRequested },
            { progress ->
                if (progress != lastProgress) {
                    // Equal consecutive progress values are ignored, so the state flow is updated
                    // only on change.
                    lastProgress = progress
                    stateFlow.update { it.copy(active = it.active?.copy(progress = progress)) }
                }
            },
            ignoreGuard,
        )
        return task.run()
    }

    /**
     * Returns the first reason the job should wait, or null when it may run now.
     */
    suspend fun waitReason(job: SyncJob): String? {
        val context: Context = platform.app
        val settings = settingsStore.load().background
        // Network conditions matter only if the destination or an enabled source is on a network
        // location.
        if (locations.isNetworkLocation(job.destination) || job.sources.any { it.enabled && locations.isNetworkLocation(it.source) }) {
            if (settings.wifiOnly) {
                val connectivity = context.getSystemService(ConnectivityManager::class.java)
                val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
                // Waits unless the active network is unmetered, is Wi-Fi not reported as metered,
                // or is Ethernet. No connectivity service or active network also means waiting.
                if (connectivity == null || capabilities == null ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) &&
                    (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || connectivity.isActiveNetworkMetered) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    return "Waiting for Wi-Fi"
                }
            }
        }
        if (platform.kind == PlatformKind.ANDROID) {
            if (settings.onlyWhileCharging) {
                val battery = context.getSystemService(BatteryManager::class.java)
                if (battery != null && !battery.isCharging) {
                    return "Waiting until the device is charging"
                }
            }
            if (settings.notOnLowBattery) {
                val battery = context.getSystemService(BatteryManager::class.java)
                if (battery != null) {
                    val level = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    // A level outside 0..15, such as a negative value when the property is
                    // unavailable, never blocks, and charging overrides a low level.
                    if (level in 0..15 && !battery.isCharging) {
                        return "Waiting: battery is low"
                    }
                }
            }
        }
        val dest = job.destination ?: return null
        val kind = locations.location(dest.locationId)?.kind ?: return null
        // The destination check applies only when the job asks for it and the destination is LOCAL
        // or PICKED.
        if (!job.waitForDestination || kind != LocationKind.LOCAL && kind != LocationKind.PICKED) {
            return null
        }
        // Any failure to open or stat the destination counts as not connected.
        val present = runCatching { locations.open(dest.locationId).stat(dest.path)?.isDirectory == true }.getOrDefault(false)
        if (!present) {
            return "Waiting for the destination to be connected (${dest.display})"
        }
        return null
    }
}
