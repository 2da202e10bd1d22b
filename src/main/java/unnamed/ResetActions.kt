/*
 * A no-argument action whose kind picks one operation on the AppContext. The operations are: read
 * the network foreground state, clear run history except running records, resume or pause the
 * active sync run, stop sync, or forget trusted server identities. State flows are changed with
 * compare-and-set retry loops, so a write that lands between the read and the set causes a retry
 * rather than a lost update.
 */
package unnamed

import app.melromex.model.AppSettings
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus

import java.util.ArrayList

class ResetActions(val owner: AppContext, val kind: Byte) : Action {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                val it = owner.network.foreground.value
                return it
            }
            1 -> {
                val assignments = owner.runHistory
                // The history stays locked for the whole reset, so records, files and revision
                // change together.
                synchronized(assignments) {
                    val records = assignments.records.value as Iterable<*>
                    // Running records are kept, and every other record loses both its file and its
                    // entry.
                    val running = ArrayList<RunRecord>()
                    for (element in records) {
                        val it = element as RunRecord
                        if (it.status == RunStatus.RUNNING) running.add(it)
                    }
                    val removed = (assignments.records.value as Iterable<*>).filter { !running.contains(it as RunRecord) }
                    for (item in removed) {
                        val record = item as RunRecord
                        assignments.recordFile(record.id).delete()
                    }
                    assignments.records.updateState(null, running)
                    assignments.persist()
                    // runCatching swallows a failure to truncate the history file, so the revision
                    // is still bumped.
                    runCatching { Strings.writeText(assignments.historyFile, "") }
                    val revision = assignments.revision
                    // The revision is incremented in a CAS loop: 3 becomes 4 even when another
                    // writer races.
                    while (true) {
                        val expect = revision.value
                        if (revision.compareAndSet(expect, (expect as Number).toInt() + 1)) break
                    }
                }
                return Unit
            }
            2 -> {
                val controller = owner.syncController
                // Kind 2 clears activeFlow and unpauses the active run, and kind 3 does the
                // reverse; with no active run, active is set to null.
                controller.activeFlow.value = false
                val stateFlow = controller.state
                while (true) {
                    val current = stateFlow.value
                    val syncState = current as SyncState
                    val run = syncState.activeRun
                    val updated = run?.copy(paused = false)
                    if (stateFlow.compareAndSet(current, syncState.copy(active = updated))) break
                }
                return Unit
            }
            3 -> {
                val core = owner.syncController
                core.activeFlow.value = true
                val r = core.state
                while (true) {
                    val current = r.value
                    val syncState = current as SyncState
                    val run = syncState.activeRun
                    val update = run?.copy(paused = true)
                    if (r.compareAndSet(current, syncState.copy(active = update))) break
                }
                return Unit
            }
            4 -> {
                val flow = owner.syncController
                flow.stop()
                return Unit
            }
            else -> {
                val app = owner
                val store = app.settingsStore
                val settingsFlow = store.settings
                while (true) {
                    val current = settingsFlow.value
                    val settings = current as AppSettings
                    // Only trusted changes, becoming an empty map; the identity cache is cleared
                    // afterwards and a message is shown.
                    if (settingsFlow.compareAndSet(current, settings.copy(trusted = emptyMap()))) break
                }
                app.identityCache.clear()
                app.messages.show("Trusted server identities forgotten")
                return Unit
            }
        }
    }
}
