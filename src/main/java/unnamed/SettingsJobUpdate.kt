/*
 * Returns updated AppSettings for one SyncJob. Mode 0 replaces every job with the same id, or
 * appends the job when none matches. Any other mode removes all jobs with that id.
 */
package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.SyncJob

class SettingsJobUpdate(
    val job: SyncJob,
    val mode: Byte
) : Transform {

    override fun invoke(o: Any?): Any? {
        val settings = o as AppSettings
        return when (mode) {
            0.toByte() -> {
                val jobs = settings.jobs
                val list = if (jobs.any { it.id == job.id }) {
                    jobs.map { if (it.id == job.id) job else it }
                } else {
                    CollectionHelpers.append(jobs, job)
                }
                settings.copy(jobs = list)
            }
            else -> {
                settings.copy(jobs = settings.jobs.filter { it.id != job.id })
            }
        }
    }
}
