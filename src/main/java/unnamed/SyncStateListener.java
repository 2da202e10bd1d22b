/*
 * Reacts to emissions from a flow by refreshing the sync bookkeeping held in appContext. For kind
 * 0 the emitted value is ignored: each emission first asks the coordinator for a sync check, then
 * rebuilds the id sets from the latest settings. For other kinds only a false value acts, possibly
 * closing network connections and then releasing the settings store. Each call returns Unit
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.melromex.model.AppSettings;
import app.melromex.model.SourceFolder;
import app.melromex.model.SyncJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Kind 0 gathers job ids and source folder ids from the current settings and passes both to
 * jobStatusStore.update. Any other kind treats obj as an activity flag.
 */
public final class SyncStateListener implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final byte kind;

    public final AppContext appContext;

    public SyncStateListener(AppContext appContext, byte kind) {
        this.kind = kind;
        this.appContext = appContext;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        AppContext appContext = this.appContext;
        switch (kind) {
            case 0:
                appContext.coordinator.scheduleSyncCheck();
                // Settings are read once, and both id passes below use this same snapshot.
                AppSettings settings = appContext.settingsStore.current();
                JobStatusStore jobStatusStore = appContext.jobStatuses;
                Iterable<SyncJob> jobs = settings.getJobs();
                // collectionSizeOrDefault presizes the list to the iterable's size when it is a
                // Collection, otherwise to 10.
                ArrayList jobIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(jobs, 10));
                Iterator<SyncJob> jobIterator = jobs.iterator();
                while (jobIterator.hasNext()) {
                    jobIds.add(jobIterator.next().getId());
                }
                // toSet drops duplicates; for example, job ids [a, b, a] become {a, b}.
                Set jobIdSet = CollectionsKt.toSet(jobIds);
                Iterable<SyncJob> jobs2 = settings.getJobs();
                // Source ids from all jobs go into one flat list, so a folder listed under two
                // jobs appears twice until toSet.
                ArrayList sourceIds = new ArrayList();
                Iterator<SyncJob> sourceJobIterator = jobs2.iterator();
                while (sourceJobIterator.hasNext()) {
                    Iterable<SourceFolder> sources = sourceJobIterator.next().getSources();
                    ArrayList folderIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10));
                    Iterator<SourceFolder> folderIterator = sources.iterator();
                    while (folderIterator.hasNext()) {
                        folderIds.add(folderIterator.next().getId());
                    }
                    sourceIds.addAll(folderIds);
                }
                Set sourceIdSet = CollectionsKt.toSet(sourceIds);
                // The update function receives the source-id set first and the job-id set second.
                jobStatusStore.update((kotlin.jvm.functions.Function1) new AnimateEndContinuation(sourceIdSet, jobIdSet, (byte) 1));
                return unit;
            default:
                // Values for other kinds must be non-null Booleans; anything else fails the cast
                // or the unboxing.
                boolean isActive = (Boolean) obj;
                if (!isActive) {
                    SyncState syncState = appContext.coordinator.stateFlow.getValue();
                    // Network connections close only when the flag is false, no run is active and
                    // no pending work remains.
                    if (syncState.active == null) {
                        SyncCoordinator syncCoordinator = appContext.coordinator;
                        if (syncCoordinator.pendingWork.items().isEmpty()) {
                            appContext.network.closeNetworkConnections();
                        }
                    }
                }
                // This runs on every false flag, after the check above, whether or not connections closed.
                if (!isActive) {
                    appContext.settingsStore.release();
                }
                return unit;
        }
    }

}
