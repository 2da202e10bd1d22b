package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.SyncJob
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The one app graph, built by the application: settings, stores, locations and the sync
 * coordinator, with their files under the platform's app directory. Several names the screens use
 * point at the same object.
 */
class AppContext(@JvmField val app: AndroidPlatform, converter: ConverterRef) {
    @JvmField val platform: AndroidPlatform = app
    @JvmField val scope = AppScope()
    @JvmField val settingsStore = SettingsStore(File(app.appDir, "settings.json"), converter, File(app.appDir, "secret.key"))
    @JvmField val settings: SettingsStore = settingsStore
    @JvmField val store: SettingsStore = settingsStore
    @JvmField val jobs = JobList(settingsStore)
    /** Trust on first use for servers: known identities live in the settings. */
    @JvmField val trust = SettingsCoordinator(settingsStore)
    /** Identities confirmed in this session, forgotten with the trusted ones. */
    @JvmField val identityCache: MutableMap<String, Any> = ConcurrentHashMap()
    @JvmField val locations = LocationManager(app, settingsStore, trust)
    @JvmField val registry = LocationRegistry(locations)
    @JvmField val network: LocationRegistry = registry
    @JvmField val folderLabels: LocationRegistry = registry
    @JvmField val formatter: LocationRegistry = registry
    @JvmField val runLog = RunLogStore(File(app.appDir, "history"), settingsStore.current().logs.keepDays)
    @JvmField val runHistory: RunLogStore = runLog
    @JvmField val logger: RunLogStore = runLog
    @JvmField val logStore: RunLogStore = runLog
    @JvmField val jobStatuses = JobStatusStore(File(app.appDir, "status.json"))
    @JvmField val coordinator = SyncCoordinator(
        scope, app, settingsStore, registry, runLog, jobStatuses, PendingWorkQueue(File(app.appDir, "queue.json")),
        TaskFactory(File(app.appDir, "state")), WaitGate(registry.foreground, settingsStore.state),
    )
    @JvmField val syncController: SyncCoordinator = coordinator
    @JvmField val messages = UserMessages()
    @JvmField val notifier: UserMessages = messages
    /** The root screen's destination and detail pane (see [Navigation]). */
    @JvmField val navigation = Navigation()

    init {
        trust.valueCache = registry.foreground
        trust.velocityCache = StateCell<Any?>(null)
        scope.launch { settingsStore.state.collect(SyncStateListener(this@AppContext, 0)) }
        scope.launch { registry.foreground.collect(SyncStateListener(this@AppContext, 1)) }
    }

    companion object {
        @JvmField val lock = Any()
        @JvmField @Volatile var instance: AppContext? = null
    }
}

/** The scope of the app's own background work; one failing child does not end the others. */
class AppScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Default
}

/** The job list of the settings, changed as a whole. */
class JobList(private val store: SettingsStore) {
    fun update(transform: (List<SyncJob>) -> List<SyncJob>) = store.update { it.copy(jobs = transform(it.jobs)) }
}

/** Short messages for the user (shown by the root screen); [current] is the one to show. */
class UserMessages {
    @JvmField val current = MutableStateFlow<String?>(null)

    fun show(text: String) { current.value = text }

    fun showError(text: String) = show(text)
}
