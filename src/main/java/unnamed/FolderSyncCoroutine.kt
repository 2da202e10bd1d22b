/*
 * Copies each enabled source of a sync job into the job's destination folder, returning one
 * SourceResult per source, or null after StateErrors.fail when the destination is unset or is not
 * a directory. All copies share one CopyListener, and onProgress gets each source's target name
 * before that source is copied.
 */
package unnamed

import app.melromex.model.SyncJob
import java.util.concurrent.CancellationException

suspend fun folderSyncCoroutine(
    job: SyncJob,
    locations: LocationRegistry,
    onProgress: ProgressListener,
): List<SourceResult>? {
    val destinationRef = job.destination
    if (destinationRef == null) {
        StateErrors.fail("Choose a destination first")
        return null
    }
    val destinationFs = locations.open(destinationRef.locationId, "destination")
    val rootStat = destinationFs.stat(destinationRef.path)
    if (rootStat == null || !rootStat.isDirectory) {
        StateErrors.fail("The destination folder is not available: ${locations.labels.describe(destinationRef)}")
        return null
    }
    val listener = CopyListener(16)
    return job.sources.filter { it.enabled }.map { source ->
        onProgress.invoke(source.targetName)
        try {
            val sfs = locations.open(source.source.locationId, "source")
            val plan = locations.planKey(job, source, destinationRef)
            val result = FolderCopier(
                sfs,
                source.source.path,
                destinationFs,
                rootStat.path,
                source.targetName,
                job.mode,
                job.filters,
                job.options,
                locations.hashPlans.forKey(plan),
                CopyHook(3),
                listener,
                CopyDefaults.STANDARD,
            ).run()
            SourceResult(source, result, null)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            SourceResult(source, null, error.message ?: error.javaClass.simpleName)
        }
    }
}
