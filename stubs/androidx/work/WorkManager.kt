// Stand-in for AndroidX WorkManager (not served here): enqueues unique one-time work and runs each
// worker for real on a background coroutine scope, after its initial delay.
package androidx.work

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Requests live only in memory and are lost with the process, unlike WorkManager, which persists
 * them and runs them after a restart.
 */
class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val unique = HashMap<String, Job>()

    fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): WorkManager {
        synchronized(unique) {
            val running = unique[name]
            if (running != null && running.isActive) {
                if (policy == ExistingWorkPolicy.KEEP) return this
                // APPEND and APPEND_OR_REPLACE also cancel and replace here, unlike WorkManager,
                // which chains the new work after the existing work.
                running.cancel()
            }
            unique[name] = start(request)
        }
        return this
    }

    private fun start(request: OneTimeWorkRequest): Job = scope.launch {
        if (request.initialDelayMillis > 0) delay(request.initialDelayMillis)
        val worker = request.workerClass
            .getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.id))
        worker.doWork()
    }

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: WorkManager(context.applicationContext).also { instance = it }
        }
    }
}

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

class WorkerParameters(val id: UUID)

/** A request to run one worker once. */
class OneTimeWorkRequest private constructor(
    val workerClass: Class<out CoroutineWorker>,
    val initialDelayMillis: Long,
) {
    val id: UUID = UUID.randomUUID()

    class Builder(private val workerClass: Class<out CoroutineWorker>) {
        private var delayMillis = 0L

        fun setExpedited(policy: OutOfQuotaPolicy): Builder = this

        fun setInitialDelay(duration: Long, unit: java.util.concurrent.TimeUnit): Builder =
            apply { delayMillis = unit.toMillis(duration) }

        fun build() = OneTimeWorkRequest(workerClass, delayMillis)
    }
}
