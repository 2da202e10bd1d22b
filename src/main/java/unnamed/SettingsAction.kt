/*
 * A single Transform whose mode byte selects one of several unrelated actions; payload and
 * argument c are cast to whatever that mode needs. The modes call a provider, collect watched
 * values into a single-subscription manager, match an entry key and record a state read under the
 * observer lock. Others push an animation frame, rebuild folder or file status records, draw a
 * drawable at the scope size, traverse a context-menu node, clamp a scroll delta or apply an
 * autofill toggle. Any mode value not listed is handled as the autofill case, and a mismatched
 * payload or argument fails at its cast.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.autofill.AutofillValue

import app.melromex.model.FolderRun
import app.melromex.model.FolderStatus
import app.melromex.model.RunRecord
import app.melromex.model.RunStatus
import app.melromex.model.SourceFolder
import app.melromex.model.StatusFile

class SettingsAction(
    val payload: Any?,
    val mode: Byte
) : Transform {

    /**
     * Builds a mode 11 action that wraps another SettingsAction. That mode later invokes the
     * wrapped action with a menu node's data.
     */
    constructor(action: SettingsAction?, key: TraverseKey?) : this(action, 11)

    override fun invoke(c: Any?): Any? {
        var result: Boolean? = null
        when (mode.toInt()) {
            0 -> {
                val provider = payload as ValueProvider
                return provider.provide()
            }
            1 -> {
                val manager = payload as SingleSubscriptionManager
                val current = manager.flowManager!!
                if (manager.flowManager != current) {
                    Logs.warn("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val snapshot = manager.pendingSnapshot
                val pending = manager.pendingValue
                // With no set yet, the first value is kept alone in pendingValue. A second value
                // moves both into a new SnapshotSet and clears pendingValue, so only one of the
                // two fields holds data.
                if (snapshot == null) {
                    if (pending == null) {
                        manager.pendingValue = c
                    } else {
                        val emptySet = SnapshotSets.empty
                        val set = SnapshotSet()
                        set.add(pending)
                        set.add(c)
                        manager.pendingSnapshot = set
                        manager.pendingValue = null
                    }
                } else {
                    if (pending != null) {
                        Logs.warn("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    // Once a set exists, every later value is added to it.
                    snapshot.add(c)
                }
                return Unit
            }
            2 -> {
                val key = payload as EntryKey
                return (c as KeyedEntry).key == key
            }
            3 -> {
                val observer = payload as StateObserver
                // The lookup, the lazy creation of the map and recordRead all happen while holding
                // the observer lock, so other code that takes the same lock cannot interleave with
                // them.
                synchronized(observer.lock) {
                    val readMap = observer.currentMap!!
                    val scope = readMap.currentScope!!
                    val token = readMap.currentToken
                    var reads = readMap.currentReads
                    // The read-count map is created on the first read and registered under the
                    // current scope, so later reads in that scope reuse it.
                    if (reads == null) {
                        reads = ReadCountMap()
                        readMap.currentReads = reads
                        readMap.scopeReads.set(scope, reads)
                    }
                    readMap.recordRead(c, token, scope, reads)
                }
                return Unit
            }
            4 -> {
                val sink = payload as AnimationSink
                val converter = Transforms.floatConverter
                val frame = c as AnimationFrame
                // The frame target goes through the shared float converter before it is paired
                // with the frame's current state value.
                sink.update(frame.state.value, converter.convert.invoke(frame.target))
                return Unit
            }
            5 -> {
                val run = payload as FolderRun
                val status = c as FolderStatus
                val finishedAt = run.finishedAt
                val status1 = run.status
                val message = run.message
                val stats = run.stats
                val status2 = run.status
                val status3 = RunStatus.SUCCESS
                // The last-run fields always take the run's values. lastSuccessAt, files and bytes
                // change only when the run status is SUCCESS, so a failed run keeps the earlier
                // success time and counts.
                return status.copy(
                    lastSuccessAt = if (status2 == status3) run.finishedAt else status.lastSuccessAt,
                    lastRunAt = finishedAt,
                    lastStatus = status1,
                    lastMessage = message,
                    lastStats = stats,
                    files = if (run.status == status3) run.stats.files else status.files,
                    bytes = if (run.status == status3) run.stats.bytesTotal else status.bytes
                )
            }
            6 -> {
                val folder = payload as SourceFolder
                val file = c as StatusFile
                // Returns a copy of the file whose remindedOverdue collection has the folder id
                // appended through SetUtils.append.
                return file.copy(
                    remindedOverdue = SetUtils.append(file.remindedOverdue, folder.id)
                )
            }
            7 -> {
                val record = payload as RunRecord
                val status = c as FolderStatus
                // Marks the folder as interrupted and uses the record's heartbeat time as the last
                // run time.
                return status.copy(
                    lastRunAt = record.heartbeatAt,
                    lastStatus = RunStatus.INTERRUPTED,
                    lastMessage = "Stopped before finishing"
                )
            }
            8 -> {
                val status = payload as RunStatus
                // Uses the current wall-clock time as the run time and the status's own label as
                // the message.
                return (c as FolderStatus).copy(
                    lastRunAt = System.currentTimeMillis(),
                    lastStatus = status,
                    lastMessage = status.label
                )
            }
            9 -> {
                val drawable = payload as Drawable
                val scope = c as DrawingScope
                val canvas = scope.context().canvas()
                // size() packs the width as float bits in the upper 32 bits and the height in the
                // lower 32. For example, a 100 by 50 scope gives bounds 0, 0, 100, 50 after
                // truncation to int.
                drawable.setBounds(
                    0, 0,
                    java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt()).toInt(),
                    java.lang.Float.intBitsToFloat((scope.size() and 0xFFFFFFFFL).toInt()).toInt()
                )
                drawable.draw(CanvasUtils.nativeCanvas(canvas))
                return Unit
            }
            10 -> {
                val subject = payload as ActionSubject
                (c as Transform).invoke(subject)
                return Unit
            }
            11 -> {
                val action = payload as SettingsAction
                val node = c as TraversableNode
                // Only a MenuDataNode has the wrapped action invoked with its data, and then the
                // result is true. Any other node calls ErrorLog.fail, and null is returned if that
                // call returns.
                if (node is MenuDataNode) {
                    action.invoke(node.data)
                    result = true
                } else {
                    ErrorLog.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                return result
            }
            12 -> {
                val bounds = payload as ScrollBounds
                var floatValue = c as Float
                val offset = bounds.offset
                val f = offset.get() + floatValue
                val maximum = bounds.maximum
                // Clamps the delta so the offset stays within 0..maximum and returns the delta
                // actually applied. With offset 80 and maximum 100, a delta of 30 becomes 20 and
                // leaves offset at 100, and a delta of -90 becomes -80 and leaves offset at 0.
                if (f > maximum.get()) {
                    floatValue = maximum.get() - offset.get()
                } else if (f < 0.0f) {
                    floatValue = -offset.get()
                }
                offset.set(offset.get() + floatValue)
                return floatValue
            }
            else -> {
                val receiver = payload as PropertyReceiver
                val autofillValue: AutofillValue = (c as AutofillRequest).value
                // Only a toggle autofill value sets result. Any other kind leaves it null, so
                // nothing is written and false is returned.
                if (autofillValue.isToggle) {
                    result = autofillValue.toggleValue
                }
                var changed = false
                if (result != null) {
                    val state = if (result) ToggleState.On else ToggleState.Off
                    val properties = PropertyTable.entries
                    val key = PropertyKeys.toggleState
                    val property = PropertyTable.entries[26]
                    // true maps to ToggleState.On and false to Off, and the state is stored under
                    // the toggle-state property key.
                    receiver.set(key, state)
                    changed = true
                }
                return changed
            }
        }
    }
}
